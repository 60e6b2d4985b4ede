package app.download

import `in`.ralmerio.quanenex.model.Book

/** What a book download from a link (Explore) reports to its screen, in order. */
sealed class DownloadState

class DownloadStarted : DownloadState()

/** Percent done, 0 to 100. */
class DownloadProgress(val progress: Long) : DownloadState()

/** The downloaded file was imported as [book]. */
class DownloadCompleted(val book: Book) : DownloadState()

/** The download failed, or the file imported as no book. */
class DownloadFailed : DownloadState()
