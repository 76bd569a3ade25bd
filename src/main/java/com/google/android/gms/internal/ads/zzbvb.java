/*
 * Holds a large set of request values and writes them into a parcel under fixed numeric ids. The
 * value returned by d_2.a0 is handed to d_2.m0 after the last field, tying the two calls together.
 * The constructor stores every argument as given, except the lists N and Q, which it wraps
 * read-only and replaces with an empty list when null. The ids do not follow declaration order (Q
 * is written at 30, Y at 40), and several numbers between 1 and 65 are not used.
 */
package com.google.android.gms.internal.ads;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzdu;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.play.core.appupdate.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class zzbvb extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzbvb> CREATOR;
    public final int r;
    public final Bundle s;
    public final zzl t;
    public final zzq u;
    public final String v;
    public final ApplicationInfo w;
    public final PackageInfo x;
    public final String y;
    public final String z;
    public final String A;
    public final zzcbt B;
    public final Bundle C;
    public final int D;
    public final List E;
    public final List Q;
    public final Bundle F;
    public final boolean G;
    public final int H;
    public final int I;
    public final float J;
    public final String K;
    public final long L;
    public final String M;
    public final List N;
    public final String O;
    public final zzbfw P;
    public final long R;
    public final String S;
    public final float T;
    public final boolean Y;
    public final int U;
    public final int V;
    public final boolean W;
    public final String X;
    public final String Z;
    public final boolean a0;
    public final int b0;
    public final Bundle c0;
    public final String d0;
    public final zzdu e0;
    public final boolean f0;
    public final Bundle g0;
    public final String h0;
    public final String i0;
    public final String j0;
    public final boolean k0;
    public final List l0;
    public final String m0;
    public final List n0;
    public final int o0;
    public final boolean p0;
    public final boolean q0;
    public final boolean r0;
    public final ArrayList s0;
    public final String t0;
    public final zzbmm u0;
    public final String v0;
    public final Bundle w0;

    static {
        CREATOR = new mw();
    }

    /**
     * Argument order differs from field order (Q comes after P, Y after T), so callers must pass
     * values in the positions listed here, not in declaration order.
     */
    public zzbvb(final int r, final Bundle s, final zzl t, final zzq u, final String v, final ApplicationInfo w, final PackageInfo x, final String y, final String z, final String A, final zzcbt B, final Bundle C, final int D, final ArrayList E, final Bundle F, final boolean G, final int H, final int I, final float J, final String K, final long L, final String M, final ArrayList N, final String O, final zzbfw P, final ArrayList Q, final long R, final String S, final float T, final boolean Y, final int U, final int V, final boolean W, final String X, final String Z, final boolean a0, final int b0, final Bundle c0, final String d0, final zzdu e0, final boolean f0, final Bundle g0, final String h0, final String i0, final String j0, final boolean k0, final ArrayList l0, final String m0, final ArrayList n0, final int o0, final boolean p0, final boolean q0, final boolean r0, final ArrayList s0, final String t0, final zzbmm u0, final String v0, final Bundle w0) {
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        // Q is wrapped as an unmodifiable view, so later changes to the caller's list still show
        // through while this object cannot change it. Null becomes an empty list, so field 30
        // always has a list to write.
        this.Q = Q == null ? Collections.emptyList() : Collections.unmodifiableList(Q);
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
        this.J = J;
        this.K = K;
        this.L = L;
        this.M = M;
        // N gets the same treatment as Q: null becomes an empty list, and anything else becomes a
        // read-only view.
        List unmodifiableList;
        if (N == null) {
            unmodifiableList = Collections.emptyList();
        }
        else {
            unmodifiableList = Collections.unmodifiableList(N);
        }
        this.N = unmodifiableList;
        this.O = O;
        this.P = P;
        this.R = R;
        this.S = S;
        this.T = T;
        this.Y = Y;
        this.U = U;
        this.V = V;
        this.W = W;
        this.X = X;
        this.Z = Z;
        this.a0 = a0;
        this.b0 = b0;
        this.c0 = c0;
        this.d0 = d0;
        this.e0 = e0;
        this.f0 = f0;
        this.g0 = g0;
        this.h0 = h0;
        this.i0 = i0;
        this.j0 = j0;
        this.k0 = k0;
        // Unlike N and Q, the lists E, l0, n0 and s0 are kept as the caller's own objects and may
        // stay null.
        this.l0 = l0;
        this.m0 = m0;
        this.n0 = n0;
        this.o0 = o0;
        this.p0 = p0;
        this.q0 = q0;
        this.r0 = r0;
        this.s0 = s0;
        this.t0 = t0;
        this.u0 = u0;
        this.v0 = v0;
        this.w0 = w0;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // headerStart must reach d_2.m0 only after the last field, so every write has to stay
        // between these two calls.
        final int headerStart = d_2.a0(parcel, 20293);
        // For fixed-size values, the third argument to d_2.p0 matches the bytes written next: 4
        // before writeInt or writeFloat, and 8 before writeLong.
        d_2.p0(parcel, 1, 4);
        parcel.writeInt(this.r);
        d_2.O(parcel, 2, this.s);
        d_2.T(parcel, 3, this.t, flags, false);
        d_2.T(parcel, 4, this.u, flags, false);
        d_2.U(parcel, 5, this.v, false);
        d_2.T(parcel, 6, this.w, flags, false);
        d_2.T(parcel, 7, this.x, flags, false);
        d_2.U(parcel, 8, this.y, false);
        d_2.U(parcel, 9, this.z, false);
        d_2.U(parcel, 10, this.A, false);
        d_2.T(parcel, 11, this.B, flags, false);
        d_2.O(parcel, 12, this.C);
        d_2.p0(parcel, 13, 4);
        parcel.writeInt(this.D);
        d_2.W(parcel, 14, this.E);
        d_2.O(parcel, 15, this.F);
        d_2.p0(parcel, 16, 4);
        // Booleans are sent as ints, 1 for true and 0 for false.
        parcel.writeInt(this.G ? 1 : 0);
        d_2.p0(parcel, 18, 4);
        parcel.writeInt(this.H);
        d_2.p0(parcel, 19, 4);
        parcel.writeInt(this.I);
        d_2.p0(parcel, 20, 4);
        parcel.writeFloat(this.J);
        d_2.U(parcel, 21, this.K, false);
        // L is a long, so its size is 8; ids 22 to 24 are not used before it.
        d_2.p0(parcel, 25, 8);
        parcel.writeLong(this.L);
        d_2.U(parcel, 26, this.M, false);
        d_2.W(parcel, 27, this.N);
        d_2.U(parcel, 28, this.O, false);
        d_2.T(parcel, 29, this.P, flags, false);
        // Q is written at id 30 even though it is declared right after E; the id, not the field's
        // place in the class, decides where it goes.
        d_2.W(parcel, 30, this.Q);
        d_2.p0(parcel, 31, 8);
        parcel.writeLong(this.R);
        d_2.U(parcel, 33, this.S, false);
        d_2.p0(parcel, 34, 4);
        parcel.writeFloat(this.T);
        d_2.p0(parcel, 35, 4);
        parcel.writeInt(this.U);
        d_2.p0(parcel, 36, 4);
        parcel.writeInt(this.V);
        d_2.p0(parcel, 37, 4);
        parcel.writeInt(this.W ? 1 : 0);
        d_2.U(parcel, 39, this.X, false);
        d_2.p0(parcel, 40, 4);
        // Y is declared near T but is written at id 40, after X at 39.
        parcel.writeInt(this.Y ? 1 : 0);
        d_2.U(parcel, 41, this.Z, false);
        d_2.p0(parcel, 42, 4);
        parcel.writeInt(this.a0 ? 1 : 0);
        d_2.p0(parcel, 43, 4);
        parcel.writeInt(this.b0);
        d_2.O(parcel, 44, this.c0);
        d_2.U(parcel, 45, this.d0, false);
        d_2.T(parcel, 46, this.e0, flags, false);
        d_2.p0(parcel, 47, 4);
        parcel.writeInt(this.f0 ? 1 : 0);
        d_2.O(parcel, 48, this.g0);
        d_2.U(parcel, 49, this.h0, false);
        d_2.U(parcel, 50, this.i0, false);
        d_2.U(parcel, 51, this.j0, false);
        d_2.p0(parcel, 52, 4);
        parcel.writeInt(this.k0 ? 1 : 0);
        // Field 53 is an integer list written element by element inside its own header.
        final List intList = this.l0;
        // A null l0 writes nothing at all for id 53. Each element is unboxed from Integer, so a
        // null element throws NullPointerException and a non-Integer one throws
        // ClassCastException. Example: the list 2, 7 writes the ints 2, 2 and 7.
        if (intList != null) {
            final int listHeaderStart = d_2.a0(parcel, 53);
            final int size = intList.size();
            // The count comes before the elements, so a two-element list yields three ints in
            // total.
            parcel.writeInt(size);
            for (int i = 0; i < size; ++i) {
                parcel.writeInt((Integer) intList.get(i));
            }
            d_2.m0(parcel, listHeaderStart);
        }
        d_2.U(parcel, 54, this.m0, false);
        d_2.W(parcel, 55, this.n0);
        // o0 is an int at id 56, followed by three booleans at ids 57 to 59.
        d_2.p0(parcel, 56, 4);
        parcel.writeInt(this.o0);
        d_2.p0(parcel, 57, 4);
        parcel.writeInt(this.p0 ? 1 : 0);
        d_2.p0(parcel, 58, 4);
        parcel.writeInt(this.q0 ? 1 : 0);
        d_2.p0(parcel, 59, 4);
        parcel.writeInt(this.r0 ? 1 : 0);
        d_2.W(parcel, 60, this.s0);
        d_2.U(parcel, 61, this.t0, false);
        // Id 62 is not written; u0 follows t0 (at 61) with id 63.
        d_2.T(parcel, 63, this.u0, flags, false);
        d_2.U(parcel, 64, this.v0, false);
        d_2.O(parcel, 65, this.w0);
        d_2.m0(parcel, headerStart);
    }
}
