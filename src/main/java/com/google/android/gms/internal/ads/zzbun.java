/*
 * Carries a View and a Map through a parcel. writeToParcel wraps each in a new WrappedObject and
 * writes them under ids 1 and 2. The constructor goes the other way, turning two binders into
 * wrapped objects and unwrapping them.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.play.core.appupdate.d_2;

import java.util.Map;
import wrapping.WrappedObject;

public final class zzbun extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzbun> CREATOR;
    public final View r;
    public final Map s;

    static {
        CREATOR = new ew();
    }

    public zzbun(final IBinder binder, final IBinder binder2) {
        // The casts throw ClassCastException if a binder unwraps to something other than a View or
        // a Map.
        this.r = (View) WrappedObject.unwrap(wrapping.IWrappedObject.Converter.fromBinder(binder));
        this.s = (Map) WrappedObject.unwrap(wrapping.IWrappedObject.Converter.fromBinder(binder2));
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        final int headerStart = d_2.a0(parcel, 20293);
        d_2.Q(parcel, 1, new WrappedObject<>(this.r));
        d_2.Q(parcel, 2, new WrappedObject<>(this.s));
        d_2.m0(parcel, headerStart);
    }
}
