/*
 * Confirm-button listener for the delete dialog on Noti_Bookmark. It removes the imgURL entry for
 * key from the "pref" preferences and deletes rows from save_noti. It then sets the menu and
 * action bar back to normal mode, clears the selection state, reloads the list and dismisses the
 * dialog. Index 0 deletes rows by the condition carried in key, and any other index empties the
 * table.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import java.util.Objects;

public final class DeleteNotificationListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Noti_Bookmark activity;
    public final String key;
    public final int index;

    public DeleteNotificationListener(Noti_Bookmark activity, String key, int index, Dialog dialog) {
        this.activity = activity;
        this.key = key;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Noti_Bookmark ctx = this.activity;

        // Forget the stored image URL
        String imageKey = "imgURL" + key;
        PrefsHelper prefs = ctx.prefs;
        // A new editor on "pref" is stored in prefs.editor and replaces any earlier one; commit
        // writes the removal synchronously.
        prefs.editor = ctx.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        prefs.editor.remove(imageKey);
        prefs.editor.commit();

        // In the index 0 branch, key without its first four characters becomes the WHERE clause,
        // so key must hold at least four characters or substring throws.
        if (index == 0) {
            // Delete the specific notification
            ctx.database.execSQL("delete from save_noti where " + key.substring(4));
        } else {
            // Delete all notifications
            ctx.database.execSQL("delete from save_noti ");
        }

        // Restore menu visibility
        MenuItem deleteItem = ctx.menu.findItem(R.id.action_delete);
        MenuItem refreshItem = ctx.menu.findItem(R.id.action_refresh);
        MenuItem noItem = ctx.menu.findItem(R.id.action_no);
        MenuItem allItem = ctx.menu.findItem(R.id.action_all);

        // Only refresh stays visible, as it does in the normal menu state.
        deleteItem.setVisible(false);
        noItem.setVisible(false);
        allItem.setVisible(false);
        refreshItem.setVisible(true);

        // Hide custom toolbar actions
        ActionBar actionBar = ctx.getSupportActionBar();
        // requireNonNull throws if the activity has no action bar, and the next line fetches that
        // same bar again.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(false);
        ctx.getSupportActionBar().setHomeButtonEnabled(false);

        // Reset query and selections
        ctx.deleteQuery = "";
        // The selection flags and position are cleared before the list is reloaded.
        ctx.allSelected = ctx.selectionMode  = false;
        ctx.selectedPosition = 0;

        // Reload notifications
        ctx.loadNotifications();

        // Dismiss the dialog
        dialog.dismiss();
    }
}
