/*
 * Reads a sequence of files, in the enumeration's order, as one continuous byte stream. The
 * constructor opens the first file. Whenever the current file reports end of data, a closes it and
 * opens the next one. Reads return -1 once the enumeration is exhausted, or at once if it was
 * empty.
 */
package com.google.android.play.core.assetpacks;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

public final class k1_2 extends InputStream {
  public final Enumeration r;

  public FileInputStream s;

  public k1_2(Enumeration files) throws IOException {
    this.r = files;
    a();
  }

  @Override
  public final void close() throws IOException {
    super.close();
    if (s != null) {
      s.close();
      s = null;
    }
  }

  // Closes the current file and opens the next one, if any.
  public final void a() throws IOException {
    if (s != null) {
      s.close();
    }
    if (r.hasMoreElements()) {
      s = new FileInputStream((File) r.nextElement());
    } else {
      s = null;
    }
  }

  @Override
  public final int read() throws IOException {
    while (s != null) {
      int result = s.read();
      if (result != -1) {
        return result;
      }
      a();
    }
    return -1;
  }

  @Override
  public final int read(byte[] bytes, int off, int len) throws IOException {
    if (s == null) {
      return -1;
    }
    bytes.getClass();
    if (off < 0 || len < 0 || len > bytes.length - off) {
      throw new IndexOutOfBoundsException();
    }
    if (len == 0) {
      return 0;
    }
    while (true) {
      int result = s.read(bytes, off, len);
      // A single call never spans two files, so it may return fewer than len bytes at a file
      // boundary.
      if (result > 0) {
        return result;
      }
      a();
      if (s == null) {
        return -1;
      }
    }
  }
}
