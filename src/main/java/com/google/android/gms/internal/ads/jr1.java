/*
 * Declares one operation that takes input bytes and associated-data bytes and returns bytes, or
 * throws GeneralSecurityException.
 */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;

public interface jr1 {
    byte[] a(byte[] input, byte[] associatedData) throws GeneralSecurityException;
}
