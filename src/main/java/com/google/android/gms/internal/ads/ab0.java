package com.google.android.gms.internal.ads;

import android.content.Context;

import brinoria.tnpsc.TestAdapter;

/**
 * TestAdapter under the short names DatabaseInitThread calls: v() copies the question database,
 * w() opens it, s is its helper.
 */
public final class ab0 extends TestAdapter {
    public final Object s;

    public ab0(Context context) {
        super(context);
        s = mDbHelper;
    }

    public void v() {
        createDatabase();
    }

    public void w() {
        open();
    }
}
