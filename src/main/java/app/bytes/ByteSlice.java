/*
 * Wraps the first length bytes of an array as its own copy, with value semantics. equals and
 * hashCode compare the content, and toString prints lowercase hex with two digits per byte.
 */
package app.bytes;

import java.util.Arrays;

public final class ByteSlice {

    public final byte[] data;

    public ByteSlice(byte[] source, int length) {
        // A length above source.length makes arraycopy throw. Later writes to source don't reach
        // data.
        byte[] copy = new byte[length];
        this.data = copy;
        System.arraycopy(source, 0, copy, 0, length);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ByteSlice
                && java.util.Arrays.equals(((ByteSlice) obj).data, this.data);
    }

    @Override
    public final int hashCode() {
        return java.util.Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Bytes(");
        byte[] bytes = this.data;
        StringBuilder sb2 = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking gives 0 to 255, so byte -1 becomes 255, which prints as ff (15/16 and
            // 15%16).
            int i = b & 255;
            sb2.append("0123456789abcdef".charAt(i / 16));
            sb2.append("0123456789abcdef".charAt(i % 16));
        }
        sb.append(sb2.toString());
        sb.append(")");
        return sb.toString();
    }
}
