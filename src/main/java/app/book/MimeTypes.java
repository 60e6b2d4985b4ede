/*
 * Holds two shared constant lists: nine publication MIME types and seven file extensions, the
 * extensions including plain zip.
 */
package app.book;

public final class MimeTypes {
    public static final String[] mimeTypes = {"application/epub+zip", "application/pdf", "application/vnd.comicbook+zip", "application/x-cbz", "application/x-cbr", "application/divina+zip", "application/divina+json", "application/webpub+zip", "application/webpub+json"};
    public static final String[] fileExtensions = {"epub", "pdf", "cbz", "cbr", "divina", "webpub", "zip"};
}
