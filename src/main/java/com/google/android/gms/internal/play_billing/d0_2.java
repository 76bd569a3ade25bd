/*
 * Holds a SHA-256 MessageDigest together with its output length, a display name returned by
 * toString, and a flag for whether the digest can be cloned.
 */
package com.google.android.gms.internal.play_billing;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class d0_2 extends v_2 implements Serializable {
    public final String u;
    public final int s;
    public final MessageDigest r;
    public final boolean t;

    @Override // java.lang.Object
    public final String toString() {
        return this.u;
    }

    public d0_2() {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to offer SHA-256, so a missing algorithm is treated
            // as impossible and raised as an AssertionError.
            throw new AssertionError(e);
        }
        this.r = messageDigest;
        // For SHA-256 this is 32 bytes.
        this.s = this.r.getDigestLength();
        this.u = "Hashing.sha256()";
        boolean cloneSupported = false;
        try {
            // A trial clone decides t, and the clone itself is discarded.
            this.r.clone();
            cloneSupported = true;
        } catch (CloneNotSupportedException e) {
            // digest cannot be cloned
        }
        this.t = cloneSupported;
    }
}
