package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Takes the tapped item from the owning ST_Activity's shareApps, applies it with type, then closes
 * the dialog.
 */
public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final STActivityHandler owner;

    public final String type;

    public final Dialog dialog;

    public DialogItemClickListener(STActivityHandler owner, String type, Dialog dialog) {
        this.owner = owner;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        final ST_Activity activity = owner.activity;
        // position must index shareApps, so the list has to be in the same order as the adapter's
        // rows.
        ST_Activity.selectItem(activity, activity.shareApps.get(position), type);
        dialog.dismiss();
    }
}
