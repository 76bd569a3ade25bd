/*
 * Sends a ParcelFileDescriptor through a parcel under id 2. When no descriptor is set,
 * writeToParcel first marshals the payload s into bytes and opens a pipe. It then hands the write
 * end, wrapped as an output stream, and the bytes to m10.a.execute, and keeps the read end as r.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.ParcelFileDescriptor.AutoCloseOutputStream;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.play.core.appupdate.d_2;

import java.io.IOException;
import util.Closeables;

public final class zzbvy extends AbstractSafeParcelable {

    public static final Parcelable.Creator<zzbvy> CREATOR;
    public ParcelFileDescriptor r;
    public Parcelable s;
    public boolean t;

    static {
        CREATOR = new ex();
    }

    public zzbvy(final ParcelFileDescriptor fileDescriptor) {
        this.r = fileDescriptor;
        this.s = null;
        this.t = true;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        // Without a descriptor, the payload is marshalled and sent through a pipe; its read end is parcelled.
        if (this.r == null) {
            byte[] marshall;
            final Parcel obtain = Parcel.obtain();
            try {
                // s must be set whenever r is null, or this throws NullPointerException.
                this.s.writeToParcel(obtain, 0);
                marshall = obtain.marshall();
            }
            finally {
                // The temporary parcel is recycled even if writing fails; the marshalled bytes are
                // already held in their own array.
                obtain.recycle();
            }
            ParcelFileDescriptor readEnd = null;
            AutoCloseOutputStream autoCloseOutputStream = null;
            try {
                final ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
                autoCloseOutputStream = new AutoCloseOutputStream(pipe[1]);
                m10.a.execute(new fr(1, autoCloseOutputStream, marshall));
                readEnd = pipe[0];
            }
            catch (IOException ex) {
                // On an IOException readEnd stays null, so r is left null and id 2 is written with
                // a null descriptor.
                c10.e("Error transporting the ad response", ex);
                runtime.Services.instance.errorReporter.report("LargeParcelTeleporter.pipeData.2", ex);
                Closeables.closeQuietly(autoCloseOutputStream);
            }
            // Once r holds the read end, a second writeToParcel skips the pipe and writes the same
            // descriptor.
            this.r = readEnd;
        }
        final int headerStart = d_2.a0(parcel, 20293);
        d_2.T(parcel, 2, this.r, flags, false);
        d_2.m0(parcel, headerStart);
    }
}
