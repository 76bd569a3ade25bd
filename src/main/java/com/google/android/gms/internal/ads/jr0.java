/*
 * Wraps a remote ad-loading object made for one request. The constructor sets the context and ad
 * unit on a component builder and builds the fb1 target. a() sends an ad request to that target
 * with an hr0 callback bound to this instance. b() first installs an ir0 callback, then passes a
 * z6.b that wraps null. Any RemoteException is logged, not thrown.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

public final class jr0 implements yq0 {
    public final long a;
    public final ar0 b;
    public final fb1 c;

    public jr0(long requestId, Context context, ar0 listener, c70 component, String adUnitId) {
        this.a = requestId;
        this.b = listener;
        // The builder gets the context and ad unit before c() is called, so the built object sees
        // both.
        androidx.viewpager2.widget.d_2 builder = component.P();
        context.getClass();
        builder.s = context;
        builder.t = adUnitId;
        this.c = (fb1) ((l92) builder.c().i).a();
    }

    @Override // com.google.android.gms.internal.ads.yq0
    public final void a(zzl adRequest) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            this.c.p2(adRequest, new hr0(this));
        } catch (RemoteException e) {
            c10.i("#007 Could not call remote method.", e);
        }
    }

    @Override // com.google.android.gms.internal.ads.yq0
    public final void zza() {
    }

    @Override // com.google.android.gms.internal.ads.yq0
    public final void b() {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            this.c.y1(new ir0(this));
            this.c.p0(new z6.b<>(null));
        } catch (RemoteException e) {
            c10.i("#007 Could not call remote method.", e);
        }
    }
}
