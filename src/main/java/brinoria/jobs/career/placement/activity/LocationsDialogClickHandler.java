/*
 * Click listener that closes a Dialog. Modes 0 and 1 delegate to static helpers on the locations
 * and single-job activities, passing the dialog and the clicked view. Mode 2 and every other value
 * dismiss the dialog directly.
 */
package brinoria.jobs.career.placement.activity;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import brinoria.pdf.store.library.MainProductView;
import brinoria.tnpsc.Questions1_previous;

public final class LocationsDialogClickHandler implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public LocationsDialogClickHandler(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        // Mode 2 reads MainProductView.tabLayout and the default reads
        // Questions1_previous.previousIndex before dismissing. Neither value changes which dialog
        // is closed.
        switch (mode) {
            case 0:
                Job_lib_Locations_Activity.dismissDialog(dialog, view);
                return;
            case 1:
                Job_lib_Single_Job_View_Activity_New.closeInfoDialog(dialog, view);
                return;
            case 2:
                TabLayout tabLayout = MainProductView.tabLayout;
                dialog.dismiss();
                return;
            default:
                int count = Questions1_previous.previousIndex;
                dialog.dismiss();
                return;
        }
    }
}
