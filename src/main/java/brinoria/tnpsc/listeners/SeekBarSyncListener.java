package brinoria.tnpsc.listeners;

import android.widget.EditText;

import discreteseekbar.DiscreteSeekBar;

/**
 * Copies the seek bar value into the count EditText. Only c(int) acts; a() and b() do nothing.
 */
public final class SeekBarSyncListener implements DiscreteSeekBar.f_2 {
    public final EditText input;

    @Override // discreteseekbar.DiscreteSeekBar.f_2
    public final void a() {
    }

    @Override // discreteseekbar.DiscreteSeekBar.f_2
    public final void b() {
    }

    @Override // discreteseekbar.DiscreteSeekBar.f_2
    public final void c(int i) {
        EditText editText = this.input;
        editText.setText("" + i);
        // Puts the cursor after the last digit.
        editText.setSelection(editText.getText().toString().length());
    }

    public SeekBarSyncListener(EditText editText) {
        this.input = editText;
    }
}
