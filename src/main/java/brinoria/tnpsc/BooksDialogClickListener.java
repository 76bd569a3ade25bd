/*
 * Click listener for a Questions1_books dialog. Mode 0 sets continueFlag and resumeState and
 * closes the dialog; any other mode leaves the screen, through the exit interstitial when one is
 * loaded.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class BooksDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final Questions1_books questions;
    public final Dialog dialog;

    public BooksDialogClickListener(Questions1_books questions, Dialog dialog, int mode) {
        this.mode = mode;
        this.questions = questions;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        Questions1_books questions = this.questions;
        switch (mode) {
            case 0:
                questions.continueFlag = 1;
                questions.resumeState = 2;
                dialog.dismiss();
                break;
            default:
                InterstitialAd exitAd = questions.exitAd;
                // When the ad is shown, finish() is not called here, and the dialog is dismissed
                // in both branches.
                if (exitAd != null) {
                    exitAd.show(questions);
                } else {
                    questions.finish();
                }
                dialog.dismiss();
                break;
        }
    }
}
