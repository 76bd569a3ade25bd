/*
 * Reports a mediation adapter's load failure to a ws listener.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class jt implements t5.c_2 {
    public final ws r;
    public final t5.a_2 s;

    public jt(ws listener, t5.a_2 adapter) {
        this.r = listener;
        this.s = adapter;
    }

    @Override
    public final void g(i5.a_2 error) {
        ws listener = this.r;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // Logs the adapter class with the error code, message and domain, then notifies the
            // listener three ways in order: the full error object from b(), then code and message
            // together, then the code alone; a RemoteException skips the remaining calls and is
            // logged.
            c10.b(this.s.getClass().getCanonicalName() + "failed to load mediation ad: ErrorCode = " + error.s
                    + ". ErrorMessage = " + (String) error.t + ". ErrorDomain = " + (String) error.u);
            listener.X1(error.b());
            listener.B1(error.s, (String) error.t);
            listener.x(error.s);
        } catch (RemoteException e) {
            c10.e("", e);
        }
    }
}
