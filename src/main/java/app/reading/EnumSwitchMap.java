package app.reading;

import unnamed.EnumOrdinals;

public abstract class EnumSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[EnumOrdinals.values(7).length];

    try {
      // Indexed by enum ordinal: ordinal 6 maps to case 1, every other ordinal to 0.
      mapping[6] = 1;
    } catch (NoSuchFieldError ignored) {}

    $EnumSwitchMapping$0 = mapping;
  }
}
