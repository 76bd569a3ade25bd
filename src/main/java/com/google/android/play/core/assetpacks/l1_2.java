package com.google.android.play.core.assetpacks;

import java.util.Arrays;

/**
 * Parses one ZIP local file header from chunked input, buffering bytes across calls until the
 * header is complete.
 */
public final class l1_2 {
  // Buffered header bytes.
  public byte[] a = new byte[4096];
  // Number of bytes buffered so far.
  public int b = 0;
  // File name length.
  public int e = -1;
  // Header signature.
  public long c = -1L;
  // Set when the signature is not a local file header signature.
  public boolean h = false;
  // End of the header, including file name and extra field.
  public int f = 30;
  // Compressed size.
  public long d = -1L;
  // Compression method.
  public int g = -1;
  // File name.
  public String i = null;

  /**
   * Fills a until b reaches targetEntryEnd; returns bytes taken, 0 if already there, or -1 when
   * all of length was used first.
   */
  public final int c(int targetEntryEnd, int fromOffset, int length, byte[] fromBytes) {
    int copyLength = 0;
    if (b < targetEntryEnd) {
      copyLength = Math.min(length, targetEntryEnd - b);
      System.arraycopy(fromBytes, fromOffset, a, b, copyLength);
      b += copyLength;
      if (b < targetEntryEnd) {
        return -1;
      }
    }
    return copyLength;
  }

  /**
   * An incomplete header comes back flagged true with state kept; a complete one resets every
   * field for the next entry.
   */
  public final h0_2 b() {
    if (b < f) {
      return new h0_2(
          i, d, g, true, h,
          Arrays.copyOf(a, b));
    }
    h0_2 result =
        new h0_2(
            i, d, g, false, h,
            Arrays.copyOf(a, f));
    b = 0;
    e = -1;
    c = -1;
    h = false;
    f = 30;
    d = -1;
    g = -1;
    i = null;
    return result;
  }

  public final int a(byte[] fromBytes, int start, int length) {
    int localFileHeaderBytes = c(30, start, length, fromBytes);
    if (localFileHeaderBytes == -1) {
      return -1;
    }
    if (c == -1) {
      c = (y0_2.V(a, 0) | (y0_2.V(a, 2) << 16)) & 0xffffffffL;
      // Local file header signature.
      if (c != 0x04034b50) {
        h = true;
      } else {
        h = false;
        d = (y0_2.V(a, 18)
            | (y0_2.V(a, 20) << 16)) & 0xffffffffL;
        g = y0_2.V(a, 8);
        e = y0_2.V(a, 26);
        // Header end is 30 fixed bytes plus name plus extra field, e.g. 30 + 10 + 4 = 44.
        f = 30 + e + y0_2.V(a, 28);
        if (a.length < f) {
          int bufferSize = a.length;
          // Grows before the name is copied in, e.g. f = 5000 turns 4096 into 8192.
          do {
            bufferSize += bufferSize;
          } while (bufferSize < f);
          a = Arrays.copyOf(a, bufferSize);
        }
      }
    }
    int filePathBytes = c(f, start + localFileHeaderBytes,
        length - localFileHeaderBytes, fromBytes);
    if (filePathBytes == -1) {
      return -1;
    }
    int totalBytesWritten = localFileHeaderBytes + filePathBytes;
    if (!h && i == null) {
      i = new String(a, 30, e);
    }
    return totalBytesWritten;
  }
}
