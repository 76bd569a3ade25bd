/*
 * Describes a remote key type for the jr1 primitive, built with hu1. It declares the type URL,
 * reports k02.REMOTE and version 1, and parses serialized keys as y02 with b32.c. It uses iu1 for
 * a12 key formats, and e passes the key's w() value to y12.b.
 */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public final class ju1 extends yv1 {
    public ju1() {
        super(y02.class, new hu1(0, jr1.class));
    }

    @Override
    public final f62 a() {
        return new iu1(a12.class, 0);
    }

    @Override
    public final k02 b() {
        return k02.REMOTE;
    }

    @Override
    public final u42 c(o22 serializedKey) {
        return y02.A(serializedKey, b32.c);
    }

    @Override
    public final int f() {
        return 1;
    }

    @Override
    public final String d() {
        return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    }

    @Override
    public final void e(u42 key) throws GeneralSecurityException {
        y12.b(((y02) key).w());
    }
}
