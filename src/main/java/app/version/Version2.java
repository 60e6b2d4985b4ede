/*
 * Builds a dotted version string from MAJOR, MINOR and a fixed patch of 0, which gives 1.25.0,
 * once at class load.
 */
package app.version;

public abstract class Version2 {

    public static final Integer MAJOR = 1;
    public static final Integer MINOR = 25;

    public static final String VERSION = new StringBuilder()
            .append(MAJOR)
            .append(".")
            .append(MINOR)
            .append(".")
            .append(Integer.valueOf(0))
            .toString();
}
