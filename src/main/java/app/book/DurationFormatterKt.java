/*
 * Turns a count of seconds into English text of whole hours and minutes, dropping leftover
 * seconds, with each part ending in a space.
 */
package app.book;

public final class DurationFormatterKt {
    public static String formatDuration(long positionSeconds) {
        // Example: 7320 seconds gives 2 hours with 120 seconds left, which is 2 minutes, so the
        // result is "2 hours 2 minutes ".
        long hours = positionSeconds / 3600L;
        long minutes = (positionSeconds % 3600L) / 60L;
        StringBuffer stringBuffer = new StringBuffer();
        if (hours > 0L) {
            stringBuffer.append(hours + " hours ");
        }
        if (minutes > 0L) {
            stringBuffer.append(minutes + " minutes ");
        }
        // Under 60 seconds both parts are zero, so 45 gives "<1 minute " rather than an empty
        // string.
        if (hours == 0L && minutes == 0L) {
            stringBuffer.append("<1 minute ");
        }
        return stringBuffer.toString();
    }
}
