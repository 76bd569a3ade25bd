/*
 * Passes the fixed value 16 to the ff.c0_2 constructor and adds nothing else.
 */
package com.google.android.gms.internal.ads;

public class js1 extends ff.c0_2 {
    public js1() {
        super(16);
    }
}
