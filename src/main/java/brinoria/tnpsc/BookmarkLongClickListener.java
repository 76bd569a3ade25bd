/*
 * Starts selection mode on the Noti_Bookmark list when a row is long-pressed. It shows the delete
 * and select-all menu items, hides refresh and the no action, and turns on the up button. It then
 * marks only the pressed row as selected, sets deleteQuery to that row's id clause, and refreshes
 * the adapter so the rows redraw. The adapter's context must be a Noti_Bookmark whose menu has
 * already been created.
 */
package brinoria.tnpsc;

import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;
import java.util.Objects;

public final class BookmarkLongClickListener implements View.OnLongClickListener {

    public final Noti_Bookmark.NotificationAdapter owner;
    public final int position;

    public BookmarkLongClickListener(Noti_Bookmark.NotificationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        Noti_Bookmark outer = (Noti_Bookmark) owner.getContext();
        final MenuItem item = outer.menu.findItem(R.id.action_delete);
        final MenuItem item1 = outer.menu.findItem(R.id.action_refresh);
        final MenuItem item2 = outer.menu.findItem(R.id.action_all);
        final MenuItem item3 = outer.menu.findItem(R.id.action_no);

        item.setVisible(true);
        item2.setVisible(true);
        item1.setVisible(false);
        item3.setVisible(false);

        // requireNonNull throws NullPointerException if the activity has no action bar.
        Objects.requireNonNull(outer.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        outer.getSupportActionBar().setHomeButtonEnabled(true);

        // Only the pressed row is checked below, so deleteQuery holds only its id clause.
        outer.deleteQuery = " or id='" + ((HashMap) outer.notifications.get(position)).get("idd") + "'";

        outer.selectionMode = Boolean.TRUE;
        outer.allSelected = Boolean.FALSE;
        outer.selectedPosition = position;
        int selectedIndex = outer.selectedPosition;
        outer.selected[selectedIndex] = true;
        // The selection array is rebuilt at the list's current size, and only selectedPosition is
        // set to true. For example, 4 rows with position 2 gives false, false, true, false.
        outer.selected = new boolean[outer.notifications.size()];

        for (int i = 0; i < outer.notifications.size(); ++i) {
            boolean isSelected;
            if (outer.selectedPosition == i) {
                isSelected = true;
            } else {
                isSelected = false;
            }

            outer.selected[i] = isSelected;
        }

        outer.adapter.notifyDataSetChanged();
        // Returning false means the long press is not consumed.
        return false;
    }
}
