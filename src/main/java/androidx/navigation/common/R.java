package androidx.navigation.common;

public final class R {

    public static final class styleable {
        public static final int[] a = {0x010100d0, 0x7f04019f, 0x7f0401d5, 0x7f0401e0, 0x7f0402a0, 0x7f0403c7, 0x7f0403c8, 0x7f0403c9, 0x7f0403ca, 0x7f0403cb, 0x7f0403f1};
        public static final int b[] = {0x01010003, 0x010101ed, 0x7f040049, 0x7f040397};
        public static final int c[] = {0x010104ee, 0x7f040002, 0x7f04034f, 0x7f04053f};
        public static final int d[] = {0x7f040457};
        public static final int e[] = {0x01010001, 0x010100d0, 0x7f0403f7};
    }

    public static final class attr {
    }
}
