/*
 * Carries an ApplicationInfo, a PackageInfo, three strings, an int, a list and two flags through a
 * parcel. writeToParcel writes them under ids 1 to 9 in declaration order, between the d_2.a0 call
 * and the d_2.m0 call that takes its returned start.
 */
package com.google.android.gms.internal.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.play.core.appupdate.d_2;

import java.util.List;

public final class zzbve extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzbve> CREATOR;
    public final ApplicationInfo r;
    public final String s;
    public final PackageInfo t;
    public final String u;
    public final int v;
    public final String w;
    public final List x;
    public final boolean y;
    public final boolean z;

    static {
        CREATOR = new ow();
    }

    /**
     * Every argument, including the list x, is stored as given, with no null checks.
     */
    public zzbve(final ApplicationInfo r, final String s, final PackageInfo t, final String u, final int v, final String w, final List x, final boolean y, final boolean z) {
        this.s = s;
        this.r = r;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerStart = d_2.a0(parcel, 20293);
        d_2.T(parcel, 1, this.r, flags, false);
        d_2.U(parcel, 2, this.s, false);
        d_2.T(parcel, 3, this.t, flags, false);
        d_2.U(parcel, 4, this.u, false);
        // v is an int, so its size is given as 4. The flags y and z follow as 1 or 0 at ids 8 and
        // 9.
        d_2.p0(parcel, 5, 4);
        parcel.writeInt(this.v);
        d_2.U(parcel, 6, this.w, false);
        d_2.W(parcel, 7, this.x);
        d_2.p0(parcel, 8, 4);
        parcel.writeInt(this.y ? 1 : 0);
        d_2.p0(parcel, 9, 4);
        parcel.writeInt(this.z ? 1 : 0);
        d_2.m0(parcel, headerStart);
    }
}
