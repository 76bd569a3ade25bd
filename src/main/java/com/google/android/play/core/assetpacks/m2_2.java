/*
 * Holds a single TaskExecutor created once in a static field.
 */
package com.google.android.play.core.assetpacks;

import executor.TaskExecutor;

public final class m2_2 {
  public static final TaskExecutor a = new TaskExecutor();
}
