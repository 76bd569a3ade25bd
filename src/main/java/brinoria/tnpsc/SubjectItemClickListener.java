package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped item, then closes the picker dialog.
 */
public final class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    public final STActivityHandler handler;

    public final String category;

    public final Dialog dialog;

    public SubjectItemClickListener(STActivityHandler handler, String category, Dialog dialog) {
        this.handler = handler;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        STActivityHandler sTActivityHandler = this.handler;
        ST_Activity activity = sTActivityHandler.activity;
        // The list position indexes shareApps directly, so the adapter and shareApps must hold the
        // same items in the same order.
        ST_Activity.openItem(activity, activity.shareApps.get(position), this.category);
        this.dialog.dismiss();
    }
}
