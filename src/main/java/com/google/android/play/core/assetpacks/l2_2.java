/*
 * Looks up the local_testing_dir string in the app's manifest metadata. It returns null when there
 * is no metadata, the key is missing, or the package lookup fails.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class l2_2 {
  public final Context a;

  public l2_2(Context context) {
    this.a = context;
  }

  public static String a(Context context) {
    try {
      // Without GET_META_DATA, metaData stays null.
      BaseBundle bundle = context.getPackageManager().getApplicationInfo(
          context.getPackageName(), PackageManager.GET_META_DATA).metaData;
      if (bundle == null) {
        return null;
      }
      return bundle.getString("local_testing_dir");
    } catch (PackageManager.NameNotFoundException e) {
      return null;
    }
  }

}
