/*
 * Client-side binder proxy for the lu interface. Each method gets a fresh Parcel from i0(), writes
 * its arguments in a fixed order and sends it with a numeric transaction code. Calls that read a
 * reply use j0, and calls that return nothing use s0. The receiver reads the parcel by position,
 * so argument order and codes must match the remote implementation exactly.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzq;

public final class ju extends be_2 implements lu {
    @Override // com.google.android.gms.internal.ads.lu
    public final zzbsd f() {
        // Code 2 returns a parcelable zzbsd read with its CREATOR; the reply is recycled only
        // after it has been read.
        Parcel reply = j0(i0(), 2);
        zzbsd version = (zzbsd) de_2.a(reply, zzbsd.CREATOR);
        reply.recycle();
        return version;
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final zzbsd g() {
        // Same shape as f, but with code 3.
        Parcel reply = j0(i0(), 3);
        zzbsd version = (zzbsd) de_2.a(reply, zzbsd.CREATOR);
        reply.recycle();
        return version;
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final p5.y1_2 c() {
        Parcel reply = j0(i0(), 5);
        // Code 5 replies with a strong binder, which p5.x1_2.O4 converts into the returned
        // p5.y1_2.
        p5.y1_2 videoController = p5.x1_2.O4(reply.readStrongBinder());
        reply.recycle();
        return videoController;
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final void E1(z6.a_2 contextWrapper, String adFormat, Bundle serverParams, Bundle extras, zzq adSize, ou signalsCallback) {
        // Code 1 reads no reply in this proxy: it writes context, format, both Bundles, size and
        // callback in that order.
        Parcel data = i0();
        de_2.e(data, contextWrapper);
        data.writeString(adFormat);
        de_2.c(data, serverParams);
        de_2.c(data, extras);
        de_2.c(data, adSize);
        de_2.e(data, signalsCallback);
        s0(data, 1);
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final boolean y3(z6.a_2 contextWrapper) {
        Parcel data = i0();
        de_2.e(data, contextWrapper);
        Parcel reply = j0(data, 24);
        // Booleans come back as an int, and any non-zero value means true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final boolean m0(z6.a_2 contextWrapper) {
        Parcel data = i0();
        de_2.e(data, contextWrapper);
        // Same query as y3, but with code 15.
        Parcel reply = j0(data, 15);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final void h2(String bidResponse, String watermark, zzl adRequest, z6.a_2 contextWrapper, cu callback, ws adapterListener) {
        Parcel data = i0();
        // The bid-based loaders (codes 14, 23, 16, 20, 21, 22, 13 and 18) share one layout: bid
        // response, watermark, ad request, context, callback, adapter listener. Codes 21, 13 and
        // 22 then add a size or native-options parcelable.
        data.writeString(bidResponse);
        data.writeString(watermark);
        de_2.c(data, adRequest);
        de_2.e(data, contextWrapper);
        de_2.e(data, callback);
        de_2.e(data, adapterListener);
        // Code 14 takes a cu callback; the callback type differs by code, so each code is tied to
        // one callback interface.
        s0(data, 14);
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final void o4(String bidResponse, String watermark, zzl adRequest, z6.a_2 contextWrapper, wt callback, ws adapterListener) {
        Parcel data = i0();
        data.writeString(bidResponse);
        data.writeString(watermark);
        de_2.c(data, adRequest);
        de_2.e(data, contextWrapper);
        de_2.e(data, callback);
        de_2.e(data, adapterListener);
        s0(data, 23);
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final void X3(String bidResponse, String watermark, zzl adRequest, z6.a_2 contextWrapper, iu callback, ws adapterListener) {
        Parcel data = i0();
        data.writeString(bidResponse);
        data.writeString(watermark);
        de_2.c(data, adRequest);
        de_2.e(data, contextWrapper);
        de_2.e(data, callback);
        de_2.e(data, adapterListener);
        // X3 and w1 have the same arguments and differ only in code, 16 against 20, so swapping
        // them would reach a different remote method.
        s0(data, 16);
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final void w1(String bidResponse, String watermark, zzl adRequest, z6.a_2 contextWrapper, iu callback, ws adapterListener) {
        Parcel data = i0();
        data.writeString(bidResponse);
        data.writeString(watermark);
        de_2.c(data, adRequest);
        de_2.e(data, contextWrapper);
        de_2.e(data, callback);
        de_2.e(data, adapterListener);
        s0(data, 20);
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final void o3(String bidResponse, String watermark, zzl adRequest, z6.a_2 contextWrapper, zt callback, ws adapterListener, zzq adSize) {
        Parcel data = i0();
        data.writeString(bidResponse);
        data.writeString(watermark);
        de_2.c(data, adRequest);
        de_2.e(data, contextWrapper);
        de_2.e(data, callback);
        de_2.e(data, adapterListener);
        de_2.c(data, adSize);
        // o3 and r2 share a signature and differ only in code, 21 against 13.
        s0(data, 21);
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final void V3(String bidResponse, String watermark, zzl adRequest, z6.a_2 contextWrapper, fu callback, ws adapterListener, zzbfw nativeOptions) {
        Parcel data = i0();
        data.writeString(bidResponse);
        data.writeString(watermark);
        de_2.c(data, adRequest);
        de_2.e(data, contextWrapper);
        de_2.e(data, callback);
        de_2.e(data, adapterListener);
        de_2.c(data, nativeOptions);
        // Native options go last, after the adapter listener.
        s0(data, 22);
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final void r2(String bidResponse, String watermark, zzl adRequest, z6.a_2 contextWrapper, zt callback, ws adapterListener, zzq adSize) {
        Parcel data = i0();
        data.writeString(bidResponse);
        data.writeString(watermark);
        de_2.c(data, adRequest);
        de_2.e(data, contextWrapper);
        de_2.e(data, callback);
        de_2.e(data, adapterListener);
        de_2.c(data, adSize);
        s0(data, 13);
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final boolean j2(z6.b contextWrapper) {
        Parcel data = i0();
        de_2.e(data, contextWrapper);
        // Code 17 works like y3 and m0 but takes a z6.b directly.
        Parcel reply = j0(data, 17);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final void G1(String bidResponse, String watermark, zzl adRequest, z6.b contextWrapper, tz0 callback, ws adapterListener) {
        Parcel data = i0();
        data.writeString(bidResponse);
        data.writeString(watermark);
        de_2.c(data, adRequest);
        de_2.e(data, contextWrapper);
        de_2.e(data, callback);
        de_2.e(data, adapterListener);
        // Code 18 takes a tz0 callback in the callback slot.
        s0(data, 18);
    }

    @Override // com.google.android.gms.internal.ads.lu
    public final void Y3(String value) {
        Parcel data = i0();
        data.writeString(value);
        // Code 19 sends a single string and reads no reply.
        s0(data, 19);
    }

    public ju(IBinder binder, String descriptor) {
        // Keeps no state of its own; the binder and descriptor are passed to be_2.
        super(binder, descriptor);
    }
}
