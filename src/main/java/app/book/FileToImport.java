/*
 * Pairs a source File with a URI string as a value object: equality and the hash both use the two
 * fields, and toString lists them.
 */
package app.book;

import java.io.File;
import java.util.Objects;

public final class FileToImport {
    public final File sourceFile;
    public final String uri;

    public FileToImport(File sourceFile, String uri) {
        this.sourceFile = sourceFile;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileToImport)) {
            return false;
        }
        FileToImport fileToImport = (FileToImport) obj;
        File file = fileToImport.sourceFile;
        // Objects.equals lets a field match when it is null on both sides.
        if (!Objects.equals(this.sourceFile, file)) {
            return false;
        }
        return Objects.equals(this.uri, fileToImport.uri);
    }

    @Override
    public int hashCode() {
        // A null uri hashes to 0, but sourceFile is dereferenced directly, so hashing needs a
        // non-null file.
        return (this.uri == null ? 0 : this.uri.hashCode()) + (this.sourceFile.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "FileToImport(sourceFile=" + this.sourceFile + ", uri=" + this.uri + ")";
    }
}
