/*
 * Carries a flag and a list through a parcel under ids 2 and 3; id 1 is not written.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.play.core.appupdate.d_2;

import java.util.Collections;
import java.util.List;

public final class zzbvg extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzbvg> CREATOR;
    public final boolean r;
    public final List s;

    static {
        CREATOR = new pw();
    }

    public zzbvg() {
        // The no-argument form starts with an empty list and false, so s is not null.
        this(Collections.emptyList(), false);
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerStart = d_2.a0(parcel, 20293);
        d_2.p0(parcel, 2, 4);
        parcel.writeInt(this.r ? 1 : 0);
        d_2.W(parcel, 3, this.s);
        d_2.m0(parcel, headerStart);
    }

    /**
     * Arguments come as the list first and then the flag, the reverse of field order.
     */
    public zzbvg(final List s, final boolean r) {
        this.r = r;
        this.s = s;
    }
}
