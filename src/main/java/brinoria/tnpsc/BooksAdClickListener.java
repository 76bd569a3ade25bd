/*
 * Click handler for Questions1_books. Mode 0 posts a runnable to the UI thread. Any other mode
 * opens the ad-remove dialog, but only while the "Add_remove" value in the "pref" preferences is
 * 0.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class BooksAdClickListener implements View.OnClickListener {
    public final int mode;
    public final Questions1_books activity;

    public BooksAdClickListener(Questions1_books activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.runOnUiThread(new androidx.activity.n_2(12, activity));
                break;
            default:
                // getInt returns 0 when the key is absent, so the dialog shows until some nonzero
                // value is stored.
                if (activity.getSharedPreferences("pref", 0).getInt("Add_remove",0) == 0) {
                    final Dialog dialog4 = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                    dialog4.setContentView(R.layout.activity_dialog_ad_remove);
                    dialog4.setCancelable(true);
                    Objects.requireNonNull(dialog4.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView close = dialog4.findViewById(R.id.text_1);

                    // The close view's handler is built with code 7, the activity and dialog4.
                    close.setOnClickListener(new Fragments.ViewDispatchClickListener(7, activity, dialog4));
                    // Showing is skipped while the activity is finishing, so no dialog is attached
                    // to a window that is going away.
                    if (!activity.isFinishing()) {
                        dialog4.show();
                    }
                }
                break;
        }
    }
}
