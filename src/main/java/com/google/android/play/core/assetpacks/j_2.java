/*
 * Receives asset-module service callbacks over a binder for one task held in the completer r.
 * Every handler first passes r to release on the manager's d (or e, for keep-alive), then logs.
 * Only onError2 settles the task here, failing it with an a_2 that carries the bundle's error
 * code, so overriding subclasses must supply any result.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import assetpacks.binder.BinderStub;
import tasks.TaskCompletionSource;

import java.util.ArrayList;

public class j_2 extends BinderStub {
  public final r_2 s;
  public final TaskCompletionSource r;

  public j_2(r_2 manager, TaskCompletionSource completer) {
    super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
    s = manager;
    r = completer;
  }

  @Override
  public void onError2(Bundle bundle) {
    s.d.release(r);
    int error_code = bundle.getInt("error_code");
    r_2.g.error("onError(%d)", Integer.valueOf(error_code));
    r.setException(new a_2(error_code));
  }

  @Override
  public void onGetChunkFileDescriptor(Bundle bundle, Bundle extras) {
    s.d.release(r);
    r_2.g.info("onGetChunkFileDescriptor");
  }

  @Override
  public void onKeepAlive2(Bundle bundle, Bundle extras) {
    s.e.release(r);
    r_2.g.info("onKeepAlive(%b)", Boolean.valueOf(bundle.getBoolean("keep_alive")));
  }

  @Override
  public void onGetSessionStates(ArrayList list) {
    s.d.release(r);
    r_2.g.info("onGetSessionStates");
  }
}
