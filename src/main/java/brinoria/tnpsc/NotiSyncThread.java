/*
 * Background thread that either deletes rows from noti_cal or copies them into save_noti, then
 * signals the handler with message 0. A type of 0 means delete and any other type means copy. A
 * mode of 0 restricts the rows with filter, and any other mode acts on the whole table. The
 * handler is messaged once the work ends, including after a caught exception.
 */
package brinoria.tnpsc;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Handler;

public final class NotiSyncThread extends Thread {

    public final Noti_Fragment fragment;

    public final int type;

    public final int mode;

    public final String filter;

    /**
     * Receives the empty message 0 when run() finishes, so the fragment can react on the handler's
     * looper.
     */
    public final Handler handler;

    public NotiSyncThread(Noti_Fragment fragment, int type, int mode, String filter, NotiFragmentHandler handler) {
        this.fragment = fragment;
        this.type = type;
        this.mode = mode;
        this.filter = filter;
        this.handler = handler;
    }

    @Override
    public final void run() {
        Cursor cc = null;
        Noti_Fragment noti_Fragment = fragment;
        try {
            if (type == 0) {
                if (mode == 0) {
                    // substring(4) drops the filter's first four characters, so the filter must
                    // carry a four-character prefix before its condition; " and id=3" becomes
                    // "where  id=3"... more exactly, it yields " id=3" after "where ".
                    noti_Fragment.database.execSQL("delete from noti_cal where " + filter.substring(4));
                } else {
                    noti_Fragment.database.execSQL("delete from noti_cal ");
                }
            } else {
                try {
                    if (mode == 0) {
                        cc = noti_Fragment.database.rawQuery("select * from noti_cal where  " + filter.substring(4), null);
                    } else {
                        cc = noti_Fragment.database.rawQuery("select * from noti_cal", null);
                    }
                    // Rows are visited by absolute position, from 0 up to getCount() - 1, so each
                    // row is read once.
                    if (cc.getCount() != 0) {
                        for (int i1 = 0; i1 < cc.getCount(); i1++) {
                            cc.moveToPosition(i1);
                            // Copies each notification into save_noti unless a row with the same title exists
                            Cursor cc1 = noti_Fragment.database.rawQuery("select * from save_noti where " + "title" + " = ?", new String[]{cc.getString(cc.getColumnIndexOrThrow("bm"))});
                            // Titles already present in save_noti are skipped, so running the copy
                            // twice adds no duplicates; the title comes from noti_cal's bm column.
                            if (cc1.getCount() == 0) {
                                noti_Fragment.database.execSQL("INSERT INTO " + "save_noti" + "(" + "title" + "," + "message" + ") values (?,?);", new Object[]{cc.getString(cc.getColumnIndexOrThrow("bm")), cc.getString(cc.getColumnIndexOrThrow("message"))});
                            }
                            // The per-row lookup cursor is closed inside the loop, so only one
                            // stays open at a time.
                            cc1.close();
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block closes the outer cursor even when an SQLException escapes
                    // the loop; it stays null when the query itself fails.
                    if (cc != null) {
                        cc.close();
                    }
                }
            }
        } catch (Exception e) {
        }
        // This sits outside the try, so the handler is messaged after success and after any caught
        // Exception alike.
        handler.sendEmptyMessage(0);
    }
}
