package tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import brinoria.tnpsc.AppUtils;
import brinoria.tnpsc.QueryState;
import brinoria.tnpsc.Questions1_bamini;

/**
 * Work a click hands to a background thread, then finishes on [handler]'s thread.
 * Kind 1: the first bookmark request of this version moves the bookmarks kept in myDB's
 * bookmar_table onto the question database (bookmark='1'), records that under "Value_add" + score,
 * then opens the chosen topic's bookmarked questions, or says there are none.
 */
public final class DispatchRunnable implements Runnable {
    public final QueryState state;
    public final Handler handler;
    public final ProgressDialog dialog;
    public final Activity activity;
    public final int kind;

    public DispatchRunnable(QueryState state, Handler handler, ProgressDialog dialog, Activity activity, int kind) {
        this.state = state;
        this.handler = handler;
        this.dialog = dialog;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        SQLiteDatabase database = state.database;
        try (Cursor marked = database.rawQuery("select ques_id from bookmar_table", null)) {
            while (marked.moveToNext()) {
                state.dbHelper.getWritableDatabase().execSQL("update questions set bookmark='1' where ques_id=?",
                        new Object[]{marked.getString(0)});
            }
        }
        handler.post(() -> {
            dialog.dismiss();
            state.editor.putInt(activity, "Value_add" + state.score, 1);
            int count = 0;
            try (Cursor c = state.dbHelper.getReadableDatabase().rawQuery(
                    "select count(*) from questions where isactive='1' and bookmark='1' and sub_cat1=?", new String[]{state.selection})) {
                if (c.moveToFirst()) {
                    count = c.getInt(0);
                }
            }
            if (count == 0) {
                AppUtils.showToast(activity, "No Bookmarks found");
            } else {
                AppUtils.saveSubCategories(activity, state.selection, state.sortOrder, state.orderBy, state.tableName, "", 1);
                state.history.putString(activity, "questionmode", "bookmark");
                state.history.putString(activity, "newbook", "");
                activity.startActivity(new Intent(activity, Questions1_bamini.class));
            }
        });
    }
}
