/*
 * Click handler for one row's checkbox in Noti_Fragment's list. It records the row in the
 * fragment's checkedItems, adds or removes an " or id=" clause for that row's "idd" value in
 * deleteQuery, and switches the menu into selection mode. It then shows the select-all or the
 * select-none item depending on whether every row is checked.
 */
package brinoria.tnpsc;

import android.database.DatabaseUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

public final class NotiCheckClickListener implements View.OnClickListener {
    public final Noti_Fragment.NotiCheckHolder holder;
    public final int position;

    public NotiCheckClickListener(Noti_Fragment.NotiCheckHolder notiCheckHolder, int position) {
        this.holder = notiCheckHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Noti_Fragment.NotiCheckHolder notiCheckHolder = this.holder;
        notiCheckHolder.fragment.allSelected = false;
        // Every checkbox click shows delete and hides refresh, even when it unchecks the last
        // checked row.
        notiCheckHolder.fragment.menu.findItem(R.id.action_delete).setVisible(true);
        MenuItem noItem = notiCheckHolder.fragment.menu.findItem(R.id.action_no);
        MenuItem allItem = notiCheckHolder.fragment.menu.findItem(R.id.action_all);
        notiCheckHolder.fragment.menu.findItem(R.id.action_refresh).setVisible(false);
        allItem.setVisible(true);
        noItem.setVisible(false);
        // Keep the delete condition in sync with the checked rows
        if (((CheckBox) view).isChecked()) {
            Noti_Fragment notiFragment = notiCheckHolder.fragment;
            notiFragment.checkedItems[this.position] = true;
            // sqlEscapeString wraps the value in single quotes, so an idd of 42 adds " or
            // id='42'". Unchecking removes that exact text again.
            notiFragment.deleteQuery = notiFragment.deleteQuery + " or id=" + DatabaseUtils.sqlEscapeString(String.valueOf(notiCheckHolder.fragment.notifications.get(this.position).get("idd")));
        } else {
            Noti_Fragment notiFragment2 = notiCheckHolder.fragment;
            notiFragment2.checkedItems[this.position] = false;
            notiFragment2.deleteQuery = notiFragment2.deleteQuery.replace(" or id=" + DatabaseUtils.sqlEscapeString(String.valueOf(notiCheckHolder.fragment.notifications.get(this.position).get("idd"))), "");
        }
        // areAllChecked decides the final state: when every row is checked, the select-none item
        // shows and allSelected becomes true; otherwise select-all stays visible and allSelected
        // stays false.
        if (!notiCheckHolder.areAllChecked()) {
            allItem.setVisible(true);
            noItem.setVisible(false);
            return;
        }
        allItem.setVisible(false);
        noItem.setVisible(true);
        notiCheckHolder.fragment.allSelected = true;
    }
}
