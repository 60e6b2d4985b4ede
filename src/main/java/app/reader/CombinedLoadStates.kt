package app.reader

/** What the reader's view model asks of its screens: show the contents, a new search, a failure. */
abstract class CombinedLoadStates {
    /** The contents (outline) screen is asked for. */
    object ShowToc : CombinedLoadStates()
}
