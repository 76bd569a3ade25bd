/*
 * Completes the task with the chunk file descriptor sent by the service, once the inherited
 * handler has released the completer and logged; the result is null if the bundle lacks that key.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import tasks.TaskCompletionSource;

public final class l_2 extends j_2 {
  @Override
  public final void onGetChunkFileDescriptor(Bundle bundle, Bundle extras) {
    super.onGetChunkFileDescriptor(bundle, extras);
    ParcelFileDescriptor parcelFileDescriptor = bundle.getParcelable("chunk_file_descriptor");
    r.setResult(parcelFileDescriptor);
  }

  public l_2(r_2 manager, TaskCompletionSource completer) {
    super(manager, completer);
  }
}
