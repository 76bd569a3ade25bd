/*
 * Provides a new iu0 on each a() call. It is built from two shared executors, the value produced
 * by the xu0 source provider, and the settings provider passed through b92.b.
 */
package com.google.android.gms.internal.ads;

public final class ju0 implements c92 {
    public l92 a;
    public l92 b;
    public final l92 c;
    public final l92 d;

    public ju0(xu0 sourceProvider, ov0 settingsProvider) {
        this.c = sourceProvider;
        this.d = settingsProvider;
    }

    @Override
    public final Object a() {
        k10 secondaryExecutor = m10.b;
        com.google.android.play.core.assetpacks.y0_2.e0(secondaryExecutor);
        k10 backgroundExecutor = m10.a;
        com.google.android.play.core.assetpacks.y0_2.e0(backgroundExecutor);
        return new iu0(secondaryExecutor, backgroundExecutor, ((xu0) this.c).a(), b92.b(this.d));
    }
}
