/*
 * Marks each app_dett row as installed or not. It asks Utils.appInstalledOrNot about the package
 * name in the row's pac column, then writes '1' or '0' into is_ins through the activity's shared
 * db.
 */
package brinoria.tnpsc;

import android.database.Cursor;

public final class AppInstallUpdater implements Runnable {
    public final Main_Activity activity;

    public AppInstallUpdater(Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // try-with-resources closes the cursor once the loop ends, and also if an update throws
        // part way through.
        try (Cursor c = activity.db.rawQuery("select * from app_dett ", null)) {
            if (c.getCount() != 0) {
                for (int i = 0; i < c.getCount(); i++) {
                    c.moveToPosition(i);
                    boolean isapp = Utils.appInstalledOrNot(activity, c.getString(c.getColumnIndexOrThrow("pac")));
                    if (isapp) {
                        // The update matches on pac, so every row with the same pac gets the same
                        // flag.
                        activity.db.execSQL("UPDATE app_dett SET is_ins='1' where pac='" + c.getString(c.getColumnIndexOrThrow("pac")) + "' ;");
                    } else {
                        activity.db.execSQL("UPDATE app_dett SET is_ins='0' where pac='" + c.getString(c.getColumnIndexOrThrow("pac")) + "' ;");
                    }
                }
            }
        }
    }
}
