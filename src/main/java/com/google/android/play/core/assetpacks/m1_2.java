/*
 * Holds an error code, a downloaded byte count and a pack name beside the status and version
 * passed to e1_2.
 */
package com.google.android.play.core.assetpacks;

public final class m1_2 extends e1_2 {

  public final int c;
  public final long d;
  public final String e;


  public m1_2(
      int status,
      String version,
      int errorCode,
      long bytesDownloaded,
      String packName) {
    super(status, version);
    this.c = errorCode;
    this.d = bytesDownloaded;
    this.e = packName;
  }

}
