/*
 * Click handler for a Questions2 dialog. Mode 0 sets closeMode to 2 and closes the dialog; any
 * other mode leaves by showing the exit interstitial when one is loaded, or else by finishing the
 * activity.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public final Questions2 activity;

    public DialogClickListener2(Questions2 questionsActivity, Dialog dialog, int i) {
        this.mode = i;
        this.activity = questionsActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.closeMode = 2;
                this.dialog.dismiss();
                return;

            default:
                InterstitialAd exitAd = this.activity.exitAd;
                if (exitAd != null) {
                    exitAd.show(this.activity);
                } else {
                    this.activity.finish();
                }
                // The dialog is dismissed in both cases; when the ad is shown, the activity is not
                // finished here.
                this.dialog.dismiss();
        }
    }
}
