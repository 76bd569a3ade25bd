/*
 * Reacts to every progress change, whether from the user or from code, since fromUser is ignored.
 * Each change rewrites the label and the stored count on the Settings screen; touch start and stop
 * do nothing.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.widget.SeekBar;
import android.widget.TextView;

import brinoria.tnpsc.Fragments.CoreHelpers;

/* Shows the seek bar's question count (progress + 5) and stores it in Settings. */
public final class SettingsSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {

    public final Settings settings;

    public SettingsSeekBarListener2(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Settings activity = settings;
        TextView questionCount = activity.morningQuesCountText;
        StringBuilder progressText = new StringBuilder("  ");
        Dialog progressDialog = AppUtils.progressDialog;
        // The builder starts with two spaces, and appendSum also receives a two-space string. Its
        // int result becomes the stored count, turned into a String by concatenation with "".
        int count = CoreHelpers.appendSum(progress, 5, progressText, "  ");
        questionCount.setText(progressText.toString());
        activity.morningQuesCount = "" + count;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
