/*
 * Two shared constants, one b3_2 and one c3_2, each created once at class load.
 */
package com.google.android.gms.internal.play_billing;

public final class d3_2 {
    public static final b3_2 a = new b3_2();
    public static final c3_2 b = new c3_2();
}
