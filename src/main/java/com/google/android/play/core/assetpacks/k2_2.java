/*
 * Makes threads named UpdateListenerExecutor, and r is a shared ready-made instance of the
 * factory.
 */
package com.google.android.play.core.assetpacks;

import java.util.concurrent.ThreadFactory;

public final class k2_2 implements ThreadFactory {
  public static final k2_2 r = new k2_2();

  @Override
  public final Thread newThread(Runnable r) {
    return new Thread(r, "UpdateListenerExecutor");
  }
}
