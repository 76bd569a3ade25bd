/*
 * Exposes a measurement SDK through a binder stub named by the proxy descriptor passed to s50.
 * Setters and event calls pack their arguments into a task object and hand it to the SDK's b()
 * method, then return without a result. String getters create an m0_2 holder and post a task that
 * fills it. They then block on j0 for a bounded time and cast the outcome to String. b() and c()
 * read the SDK directly and post no task.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Bundle;

public final class js extends s50 {
    public final m7.a_2 r;

    public js(m7.a_2 measurementSdk) {
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
        this.r = measurementSdk;
    }

    @Override
    public final void U3(Bundle bundle, String origin, String name) {
        // U3 passes its arguments in origin, name, bundle order, which is not the order they
        // arrive in.
        com.google.android.gms.internal.measurement.d2_2 sdk = r.a;
        sdk.getClass();
        sdk.b(new com.google.android.gms.internal.measurement.t1_2(sdk, origin, name, bundle));
    }

    @Override
    public final void N(String value) {
        com.google.android.gms.internal.measurement.d2_2 sdk = r.a;
        sdk.getClass();
        sdk.b(new com.google.android.gms.internal.measurement.g1_2(sdk, value));
    }

    @Override
    public final void w0(String value) {
        com.google.android.gms.internal.measurement.d2_2 sdk = r.a;
        sdk.getClass();
        sdk.b(new com.google.android.gms.internal.measurement.h1_2(sdk, value));
    }

    @Override
    public final long b() {
        return r.a.d();
    }

    @Override
    public final void V2(Bundle bundle) {
        com.google.android.gms.internal.measurement.d2_2 sdk = r.a;
        sdk.getClass();
        sdk.b(new com.google.android.gms.internal.measurement.e1_2(sdk, bundle));
    }

    @Override
    public final String c() {
        // Returns the SDK's h field as it is, with no task and no wait.
        return r.a.h;
    }

    @Override
    public final String d() {
        com.google.android.gms.internal.measurement.d2_2 sdk = r.a;
        sdk.getClass();
        // This thread and the posted task share the holder: the task writes into it, and j0 below
        // waits for that write up to the given limit.
        com.google.android.gms.internal.measurement.m0_2 result = new com.google.android.gms.internal.measurement.m0_2();
        sdk.b(new com.google.android.gms.internal.measurement.a1_2(sdk, result, 1));
        return (String) com.google.android.gms.internal.measurement.m0_2.s0(result.j0(500L), String.class);
    }

    @Override
    public final String e() {
        com.google.android.gms.internal.measurement.d2_2 sdk = r.a;
        sdk.getClass();
        com.google.android.gms.internal.measurement.m0_2 result = new com.google.android.gms.internal.measurement.m0_2();
        sdk.b(new com.google.android.gms.internal.measurement.j1_2(sdk, result, 0));
        return (String) com.google.android.gms.internal.measurement.m0_2.s0(result.j0(500L), String.class);
    }

    @Override
    public final String f() {
        com.google.android.gms.internal.measurement.d2_2 sdk = r.a;
        sdk.getClass();
        com.google.android.gms.internal.measurement.m0_2 result = new com.google.android.gms.internal.measurement.m0_2();
        sdk.b(new com.google.android.gms.internal.measurement.k1_2(sdk, result));
        // f waits with a limit of 50 where the other getters use 500, so it gives up sooner if the
        // task is slow.
        return (String) com.google.android.gms.internal.measurement.m0_2.s0(result.j0(50L), String.class);
    }

    @Override
    public final String g() {
        com.google.android.gms.internal.measurement.d2_2 sdk = r.a;
        sdk.getClass();
        com.google.android.gms.internal.measurement.m0_2 result = new com.google.android.gms.internal.measurement.m0_2();
        sdk.b(new com.google.android.gms.internal.measurement.m1_2(sdk, result));
        return (String) com.google.android.gms.internal.measurement.m0_2.s0(result.j0(500L), String.class);
    }

    @Override
    public final void z0(z6.a_2 activityWrapper, String screenName, String screenClass) {
        Activity activity;
        // A null wrapper gives a null Activity instead of being unwrapped; the screen name and
        // class are passed on unchanged.
        if (activityWrapper != null) {
            activity = (Activity) z6.b.s0(activityWrapper);
        } else {
            activity = null;
        }
        com.google.android.gms.internal.measurement.d2_2 sdk = r.a;
        sdk.getClass();
        sdk.b(new com.google.android.gms.internal.measurement.d1(sdk, activity, screenName, screenClass));
    }
}
