package app.download

import java.io.File

/** Download events that BookDownloader emits: percent done, the finished file, a failure. */
class Progress(val value: Long)

class FileDownloaded(val file: File)

class Failed
