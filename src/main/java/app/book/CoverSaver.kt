/*
 * Writes a publication's cover as a 120 by 200 PNG, named after the book identifier, into a covers
 * folder under the app directory, creating the folder first. When the publication has no cover,
 * the file is still created but left empty.
 */
package app.book

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.services.cover

suspend fun saveCover(appDirectory: String, bookCoverId: String, publication: Publication) {
    val coversDir = File(appDirectory + "covers/")

    if (!coversDir.exists()) {
        coversDir.mkdirs()
    }

    val coverFile =  File(appDirectory + "covers/$bookCoverId.png")

    val cover : Bitmap? = publication.cover()
        .let {
            it?.let { bitmap ->
                Bitmap.createScaledBitmap(bitmap, 120, 200, true)
            }
        }

    val out = FileOutputStream(coverFile)
    try {
        cover?.compress(Bitmap.CompressFormat.PNG, 80, out)
        out.flush()
    } finally {
        out.close()
    }
}
