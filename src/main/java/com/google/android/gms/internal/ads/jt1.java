/*
 * Adds no behavior to js1, so it inherits the value 16 that js1 passes to ff.c0_2.
 */
package com.google.android.gms.internal.ads;

public final class jt1 extends js1 {
    public jt1() {
    }
}
