package app.trace;

import java.util.HashMap;

/**
 * {@link StackTraceTransformer} which shortens stack traces, either by keeping only their head and
 * tail or by removing obvious, repeated sequences of stack trace elements.
 */
public final class StackTraceTrimmer implements StackTraceTransformer {
  /** 0 keeps the head and tail of long traces; any other value collapses repeated cycles. */
  public int strategy;
  /** Maximum trace length in strategy 0, otherwise the maximum number of repetitions of a cycle. */
  public int limit;

  /**
   * Strategy 2 with limit 0 collapses cycles and drops every repeat after the first copy.
   */
  public StackTraceTrimmer() {
    this.strategy = 2;
  }

  public StackTraceTrimmer(int i, int i2) {
    this.strategy = i2;
    this.limit = i;
  }

  /**
   * The argument is ignored.
   */
  public StackTraceTrimmer(int unused) {
    this();
  }

  @Override
  public StackTraceElement[] trimElements(StackTraceElement[] elements) {
    switch (this.strategy) {
      case 0:
        if (elements.length <= this.limit) {
          return elements;
        }
        // The head takes the odd element. For example, limit 7 keeps the first 4 and the last 3.
        int tail = this.limit / 2;
        StackTraceElement[] trimmed = new StackTraceElement[this.limit];
        int length = trimmed.length - tail;
        System.arraycopy(elements, 0, trimmed, 0, length);
        System.arraycopy(elements, elements.length - tail, trimmed, length, tail);
        return trimmed;
    }
    // The limit counts the first copy. With a limit of 3, a cycle appears at most three times.
    int maxRepeats = this.limit;
    HashMap map = new HashMap();
    // The output never exceeds the input, so a buffer of the input's size suffices.
    StackTraceElement[] buffer = new StackTraceElement[elements.length];
    int count = 0;
    int repeats = 1;
    int index = 0;
    while (index < elements.length) {
        StackTraceElement element = elements[index];
        Integer previous = (Integer) map.get(element);
        int last = index;
        // A cycle is tested only when a full second copy fits: index + (index - previous) <=
        // length.
        if (previous == null || (index - previous.intValue()) + index > elements.length) {
            buffer[count] = elements[index];
            count++;
            repeats = 1;
        } else {
            int start = previous.intValue();
            int cycleLength = index - start;
            boolean matches = true;
            for (int offset = 0; offset < cycleLength; offset++) {
                if (!elements[start + offset].equals(elements[index + offset])) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                int repeatLength = index - previous.intValue();
                if (repeats < maxRepeats) {
                    System.arraycopy(elements, index, buffer, count, repeatLength);
                    count += repeatLength;
                    repeats++;
                }
                // The matched repetition is skipped whether or not it was kept.
                last = index + repeatLength - 1;
            } else {
                buffer[count] = elements[index];
                count++;
                repeats = 1;
            }
        }
        // The cycle start is recorded, not the position after the skipped repetition.
        map.put(element, Integer.valueOf(index));
        index = last + 1;
    }
    StackTraceElement[] result = new StackTraceElement[count];
    System.arraycopy(buffer, 0, result, 0, count);
    // If nothing was removed, the input array itself is returned.
    return count < elements.length ? result : elements;
  }
}
