/*
 * Long-click listener for one notification row that puts Noti_Fragment into selection mode with
 * only that row selected. It shows delete and action_all, turns on the action bar's up button, and
 * stores the row's id in deleteQuery. It then rebuilds checkedItems and shows either action_all or
 * action_no, depending on areAllChecked.
 */
package brinoria.tnpsc;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import java.util.HashMap;
import java.util.Objects;

public final class NotiLongClickListener implements View.OnLongClickListener {
    public final Noti_Fragment.NotiCheckHolder owner;
    public final int position;

    public NotiLongClickListener(Noti_Fragment.NotiCheckHolder notiCheckHolder, int i) {
        this.owner = notiCheckHolder;
        this.position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        Noti_Fragment.NotiCheckHolder notiCheckHolder = this.owner;
        Noti_Fragment noti_Fragment = notiCheckHolder.outer;
        MenuItem findItem = noti_Fragment.menu.findItem(R.id.action_delete);
        MenuItem findItem2 = noti_Fragment.menu.findItem(R.id.action_refresh);
        MenuItem findItem3 = noti_Fragment.menu.findItem(R.id.action_all);
        MenuItem findItem4 = noti_Fragment.menu.findItem(R.id.action_no);
        // Delete and action_all are shown and refresh and action_no are hidden; the all-checked
        // test below can swap the last two.
        findItem.setVisible(true);
        findItem3.setVisible(true);
        findItem2.setVisible(false);
        findItem4.setVisible(false);
        ActionBar supportActionBar = noti_Fragment.getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        noti_Fragment.getSupportActionBar().setHomeButtonEnabled(true);
        // Only the pressed row is checked below, so deleteQuery holds only its "idd".
        noti_Fragment.deleteQuery = " or id='" + ((HashMap) noti_Fragment.notifications.get(this.position)).get("idd") + "'";
        noti_Fragment.selectionMode = Boolean.TRUE;
        noti_Fragment.allSelected = Boolean.FALSE;
        noti_Fragment.selectedPosition = this.position;
        noti_Fragment.checkedItems[this.position] = true;
        // checkedItems is replaced by a new array sized to the current list, and only
        // selectedPosition is set to true; for example, with 5 rows and position 2 it becomes
        // false, false, true, false, false.
        noti_Fragment.checkedItems = new boolean[noti_Fragment.notifications.size()];
        for (int i = 0; i < noti_Fragment.notifications.size(); i++) {
            noti_Fragment.checkedItems[i] = noti_Fragment.selectedPosition == i;
        }
        if (notiCheckHolder.areAllChecked()) {
            findItem3.setVisible(false);
            findItem4.setVisible(true);
            noti_Fragment.allSelected = Boolean.TRUE;
        } else {
            findItem3.setVisible(true);
            findItem4.setVisible(false);
        }
        noti_Fragment.adapter.notifyDataSetChanged();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
