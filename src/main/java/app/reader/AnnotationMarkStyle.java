/*
 * A Readium decoration style that carries one color int, the tint, for drawing an annotation mark.
 * As a Parcelable, writeToParcel writes only the tint and CREATOR rebuilds an instance by reading
 * that one int back, so the two must stay in the same order. equals and hashCode compare only the
 * tint, so two styles with the same color are interchangeable.
 */
package app.reader;

import android.os.Parcel;
import android.os.Parcelable;

import org.readium.r2.navigator.Decoration;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationMarkStyle implements Decoration.Style {
    public static final Parcelable.Creator<AnnotationMarkStyle> CREATOR = new Parcelable.Creator<AnnotationMarkStyle>() {
        @Override
        public AnnotationMarkStyle createFromParcel(Parcel in) {
            // Reads exactly one int, matching the single int that writeToParcel writes.
            return new AnnotationMarkStyle(in.readInt());
        }

        @Override
        public AnnotationMarkStyle[] newArray(int size) {
            return new AnnotationMarkStyle[size];
        }
    };
    public final int tint;

    @Override // org.readium.r2.navigator.Decoration.Style
    public final int describeContents() {
        return 0;
    }

    public AnnotationMarkStyle(int tint) {
        this.tint = tint;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnotationMarkStyle)) {
            return false;
        }
        return this.tint == ((AnnotationMarkStyle) obj).tint;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.tint);
    }

    @Override
    public final String toString() {
        return "DecorationStyleAnnotationMark(tint=" + this.tint + ")";
    }

    @Override // org.readium.r2.navigator.Decoration.Style, android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.tint);
    }
}
