/*
 * Steps through samples, reading each offset from sizeTable as a 64-bit or 32-bit value. At each
 * chunk boundary it refreshes sampleDescriptionIndex from chunkTable. Call advance before reading
 * any state; it returns false after sampleCount samples.
 */
package sampletable

import app.network.ByteReader

class SampleTableReader(
  val chunkTable: ByteReader,
  val sizeTable: ByteReader,
  val is64Bit: Boolean
) {
  var sampleIndex = -1
  var sampleOffset = 0L
  var sampleDescriptionIndex = 0

  val sampleCount: Int
  var nextChunkStart = 0
  var chunkEntriesRemaining: Int

  init {
    sizeTable.setPosition(4 + 4 + 4)
    sampleCount = sizeTable.readUnsignedIntToInt()
    chunkTable.setPosition(4 + 4 + 4)
    chunkEntriesRemaining = chunkTable.readUnsignedIntToInt()

    kotlin.jvm.internal.m_2.g(chunkTable.readInt() == 1, "first_chunk must be 1")
  }

  fun advance(): Boolean {
    sampleIndex++
    if (sampleIndex == sampleCount) return false
    sampleOffset = if (is64Bit) sizeTable.readUnsignedLongToLong() else sizeTable.readUnsignedInt().toLong()

    // On reaching the next chunk boundary, read its entry and look ahead to the following one
    if (sampleIndex == nextChunkStart) {
      sampleDescriptionIndex = chunkTable.readUnsignedIntToInt()
      chunkTable.skipBytes(4)
      // A stored value of 5 gives nextChunkStart 4. When no entries remain, -1 keeps later samples
      // from matching a boundary.
      nextChunkStart = if (--chunkEntriesRemaining > 0) chunkTable.readUnsignedIntToInt() - 1 else -1
    }

    return true
  }
}
