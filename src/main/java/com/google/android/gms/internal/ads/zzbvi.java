/*
 * Carries a string, an int, a Bundle, a byte array, a flag and two more strings through a parcel.
 * They are written under ids 1 to 7 in declaration order, between d_2.a0 and the d_2.m0 call that
 * takes its start.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.play.core.appupdate.d_2;

public final class zzbvi extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzbvi> CREATOR;
    public final String r;
    public final int s;
    public final Bundle t;
    public final byte[] u;
    public final boolean v;
    public final String w;
    public final String x;

    static {
        CREATOR = new qw();
    }

    public zzbvi(final String r, final int s, final Bundle t, final byte[] u, final boolean v, final String w, final String x) {
        this.r = r;
        this.s = s;
        this.t = t;
        // The byte array is stored by reference, so any changes the caller makes before
        // writeToParcel are what gets written.
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerStart = d_2.a0(parcel, 20293);
        d_2.U(parcel, 1, this.r, false);
        d_2.p0(parcel, 2, 4);
        parcel.writeInt(this.s);
        d_2.O(parcel, 3, this.t);
        d_2.P(parcel, 4, this.u, false);
        // v is sent as 1 for true or 0 for false.
        d_2.p0(parcel, 5, 4);
        parcel.writeInt(this.v ? 1 : 0);
        d_2.U(parcel, 6, this.w, false);
        d_2.U(parcel, 7, this.x, false);
        d_2.m0(parcel, headerStart);
    }
}
