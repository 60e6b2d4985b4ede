package util

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStream
import java.util.UUID
import org.readium.r2.shared.publication.Publication

/** Copies book files into the app's books directory and names a book by its publication. */
object BookFileCopier {

    /** The book's identifier (the publication's, else its title), safe to use as a file name. */
    fun identifier(publication: Publication): String =
        (publication.metadata.identifier ?: publication.metadata.title).replace('/', '_')

    /** Copies [stream] to a new file in [directory]; null when the copy fails. */
    fun copyToDirectory(stream: InputStream, directory: String): File? = try {
        File(directory).mkdirs()
        copy(stream, File(directory, UUID.randomUUID().toString()).path)
    } catch (e: Exception) {
        null
    }

    /** Copies the content at [uri] to a new file in [directory]; null when it can't be read. */
    fun copy(uri: Uri, context: Context, directory: String): File? = try {
        context.contentResolver.openInputStream(uri)?.let { copyToDirectory(it, directory) }
    } catch (e: Exception) {
        null
    }

    /** Copies [stream] to [path] and closes it. */
    fun copy(stream: InputStream, path: String): File {
        val file = File(path)
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
