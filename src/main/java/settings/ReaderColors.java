/*
 * Immutable pair of background and text hex color strings. The caller chooses only the background.
 * equals and hashCode both use the two fields.
 */
package settings;

import java.util.Objects;

/**
 * Holds the background and text hex colors for the reader theme.
 */
public final class ReaderColors {

    public final String backgroundColorHex;
    public final String textColorHex;

    public ReaderColors(String backgroundColorHex) {
        this.backgroundColorHex = backgroundColorHex;
        // Every instance gets this same text color, so two instances can differ only by
        // background.
        this.textColorHex = "#808080";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReaderColors)) return false;
        ReaderColors other = (ReaderColors) obj;
        if (!Objects.equals(this.backgroundColorHex, other.backgroundColorHex)) return false;
        if (!Objects.equals(this.textColorHex, other.textColorHex)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on both fields, so the background must be non-null here, while equals
        // accepts nulls through Objects.equals.
        return textColorHex.hashCode() + backgroundColorHex.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("ReaderScreenColors(backgroundColorHex=").append(backgroundColorHex)
            .append(", textColorHex=").append(textColorHex).append(")").toString();
    }
}
