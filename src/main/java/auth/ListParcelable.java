/*
 * Parcelable pair of lists, entries and links, written in the SafeParcel format as fields 1 and 2.
 */
package auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

import parcel.SafeParcelCreator;

public final class ListParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ListParcelable> CREATOR = new SafeParcelCreator(29);

    public final List entries;
    public final List links;

    /**
     * Null arguments become empty lists, so both fields are never null and writeToParcel always
     * writes both.
     */
    public ListParcelable(ArrayList arrayList, ArrayList arrayList2) {
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        this.entries = arrayList;
        if (arrayList2 == null) {
            arrayList2 = new ArrayList();
        }
        this.links = arrayList2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginObjectHeader returns the header position that finishObjectHeader needs to fill in
        // the object's length; everything written between the two calls forms the body.
        int i2 = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeTypedList(parcel, 1, this.entries, false);
        SafeParcelWriter.writeTypedList(parcel, 2, this.links, false);
        SafeParcelWriter.finishObjectHeader(parcel, i2);
    }
}
