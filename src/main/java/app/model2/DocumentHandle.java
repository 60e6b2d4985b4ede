/*
 * Holds an open file descriptor, the file's size and a map of entries.
 */
package app.model2;

import android.os.ParcelFileDescriptor;

import androidx.collection.ArrayMap;

public final class DocumentHandle {
    public long fileSize;
    public ParcelFileDescriptor fileDescriptor;
    public final ArrayMap entries = new ArrayMap();
}
