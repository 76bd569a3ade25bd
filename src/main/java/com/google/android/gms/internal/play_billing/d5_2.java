/*
 * Abstract base joining g5_2 with the e5_2 interface; it adds only the constant r, which is 0.
 */
package com.google.android.gms.internal.play_billing;

public abstract class d5_2 extends g5_2 implements e5_2 {
    public static final int r;

    static {
        r = 0;
    }
}
