/*
 * Keeps the Settings screen's evening question count in step with a seek bar. On each progress
 * change it writes the count to the label and to the eveningDailyTestQuestion string.
 */
package brinoria.tnpsc;

import android.widget.SeekBar;
import android.widget.TextView;

public final class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Settings settings;

    public SettingsSeekBarListener(Settings settings) {
        this.settings = settings;
    }
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView textView = settings.eveningQuesCountText;

        // The seek bar starts at zero while the smallest question count is 5.
        int value = progress + 5;
        // The number is padded with two spaces on each side. For example, progress 10 shows "  15
        // " and stores "15".
        textView.setText(new StringBuilder().append("  ").append(value).append("  ").toString());
        settings.eveningDailyTestQuestion = "" + value;

    }
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {}
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {}
}
