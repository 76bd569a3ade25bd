/*
 * Adds nothing to j_2, so its callbacks never set a result.
 */
package com.google.android.play.core.assetpacks;

import tasks.TaskCompletionSource;

public final class k_2 extends j_2 {
  public k_2(r_2 manager, TaskCompletionSource completer) {
    super(manager, completer);
  }
}
