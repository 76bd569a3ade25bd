/*
 * m2_2 that supports no class at all. b reports false for every class, and a always throws
 * IllegalStateException, so a must only be reached after b has said true.
 */
package com.google.android.gms.internal.play_billing;

public final class e2_2 implements m2_2 {
    @Override // com.google.android.gms.internal.play_billing.m2_2
    public final boolean b(Class cls) {
        return false;
    }

    @Override // com.google.android.gms.internal.play_billing.m2_2
    public final l2_2 a(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }
}
