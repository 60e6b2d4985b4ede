/*
 * Adapts a platform MediaParser input reader to the player's DataReader interface, so reads come
 * from whichever input is currently assigned.
 */
package media.parser;

import android.media.MediaParser;

import androidx.annotation.Nullable;

import io.bidmachine.media3.common.DataReader;
import io.bidmachine.media3.common.util.Util;
import io.bidmachine.media3.exoplayer.source.x_2;

import java.io.IOException;

public final class MediaParserDataReader implements DataReader {
    /**
     * read casts this to non-null without checking it, so it must be set before any read.
     */
    @Nullable
    public MediaParser.InputReader input;

    private MediaParserDataReader() {
    }

    public MediaParserDataReader(ReaderAccess access) {
        this();
    }

    @Override // io.bidmachine.media3.common.DataReader
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return x_2.c(x_2.l(Util.castNonNull(this.input)), buffer, offset, length);
    }
}
