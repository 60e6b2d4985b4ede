package app.storage

/** The app's debug switch: logging runs only while it is on; Application turns it on at start. */
object DebugFlags {
  @JvmField var enabled: Boolean = false
}
