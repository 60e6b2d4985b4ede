package app.download

import `in`.ralmerio.quanenex.model.Book

/**
 * What a remote book download reports to the screen that started it: it started, the percent
 * done, the imported book, or it ended without a book (the download or the import failed).
 */
sealed class DownloadState

class Starting : DownloadState()

class ProgressUpdate(val value: Long) : DownloadState()

class BookReady(val book: Book) : DownloadState()

class Completed : DownloadState()
