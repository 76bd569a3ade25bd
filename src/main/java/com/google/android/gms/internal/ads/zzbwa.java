/*
 * Carries a Bundle, app and package info, several strings, a list, objects of types zzcbt and
 * zzfgk, and two flags through a parcel. writeToParcel writes them under ids 1 to 13, skipping 8,
 * between d_2.a0 and the d_2.m0 call that takes its start.
 */
package com.google.android.gms.internal.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.play.core.appupdate.d_2;

import java.util.List;

public final class zzbwa extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzbwa> CREATOR;
    public final Bundle r;
    public final zzcbt s;
    public final ApplicationInfo t;
    public final String u;
    public final List v;
    public final PackageInfo w;
    public final String x;
    public final String y;
    /**
     * z and A are the only non-final fields, so they can change after construction; writeToParcel
     * sends whatever they hold at that moment.
     */
    public zzfgk z;
    public String A;
    public final boolean B;
    public final boolean C;

    static {
        CREATOR = new gx();
    }

    public zzbwa(final Bundle r, final zzcbt s, final ApplicationInfo t, final String u, final List v, final PackageInfo w, final String x, final String y, final zzfgk z, final String A, final boolean B, final boolean C) {
        this.r = r;
        this.s = s;
        this.u = u;
        this.t = t;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerStart = d_2.a0(parcel, 20293);
        d_2.O(parcel, 1, this.r);
        d_2.T(parcel, 2, this.s, flags, false);
        d_2.T(parcel, 3, this.t, flags, false);
        d_2.U(parcel, 4, this.u, false);
        d_2.W(parcel, 5, this.v);
        d_2.T(parcel, 6, this.w, flags, false);
        d_2.U(parcel, 7, this.x, false);
        // y goes to id 9, not 8; no field uses id 8.
        d_2.U(parcel, 9, this.y, false);
        d_2.T(parcel, 10, this.z, flags, false);
        d_2.U(parcel, 11, this.A, false);
        // The two flags are sent as ints, 1 for true and 0 for false.
        d_2.p0(parcel, 12, 4);
        parcel.writeInt(this.B ? 1 : 0);
        d_2.p0(parcel, 13, 4);
        parcel.writeInt(this.C ? 1 : 0);
        d_2.m0(parcel, headerStart);
    }
}
