/*
 * Turns the service's session-state bundles into the task result. For each bundle it builds an
 * AssetPackState for every listed pack name and takes the first value of the resulting f0_2's b
 * map. It keeps that state's c() value only when d() is 1, 2, 3 or 7. The list is set as the
 * result even when it is empty.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class m_2 extends j_2 {
  public final r_2 t;

  public m_2(r_2 manager, TaskCompletionSource completer) {
    super(manager, completer);
    t = manager;
  }

  @Override
  public final void onGetSessionStates(ArrayList list) {
    // Releases the completer and logs before any parsing.
    super.onGetSessionStates(list);
    ArrayList mainStates = new ArrayList();

    for (Bundle sessionState : (ArrayList<Bundle>) list) {
      r_2 manager = this.t;
      u0_2 assetStorage = manager.b;
      ArrayList list1 = new ArrayList();
      y_2 metricsStore = y_2.r;
      List names = sessionState.getStringArrayList("pack_names");
      HashMap states = new HashMap();


      for (int c = 0; c < names.size(); c++) {
        String packName = (String) names.get(c);
        // A repeated pack name overwrites its earlier entry in the map.
        states.put(packName, AssetPackState.h(sessionState, packName, assetStorage,
            manager.c, metricsStore));
      }
      for (String name : (ArrayList<String>) list1) {
        states.put(name, new e0_2(name, 4, 0, 0L, 0L,
            (int) Math.rint(0.0), 1, "", ""));
      }
      long totalBytesToDownload = sessionState.getLong("total_bytes_to_download");
      f0_2 assetPackStates = new f0_2(totalBytesToDownload, states);
      AssetPackState assetPackState = assetPackStates.b.isEmpty() ? null
          : (AssetPackState) assetPackStates.b.values().iterator().next();
      if (assetPackState == null) {
        r_2.g
            .error("onGetSessionStates: Bundle contained no pack.", new Object[0]);
        // Bundles with no packs are skipped, so the result can hold fewer entries than the input.
        continue;
      }
      int status = assetPackState.d();
      if (status == 1 || status == 7 || status == 2 || status == 3) {
        Object resultState = assetPackState.c();
        mainStates.add(resultState);
      }
    }

    r.setResult(mainStates);
  }
}
