package app.reading;

import in.ralmerio.quanenex.drareTra.GoalDuration;

public abstract class EnumSwitchMap {
  public static final int[] $EnumSwitchMapping$0;

  static {
    int[] mapping = new int[GoalDuration.values().length];

    try {
      // Indexed by enum ordinal: CUSTOM maps to case 1, every other ordinal to 0.
      mapping[GoalDuration.CUSTOM.ordinal()] = 1;
    } catch (NoSuchFieldError ignored) {}

    $EnumSwitchMapping$0 = mapping;
  }
}
