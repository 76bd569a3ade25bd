package brinoria.tnpsc.listeners;

import android.widget.EditText;

import discreteseekbar.DiscreteSeekBar;

/**
 * Copies the seek bar value into the count EditText. Only onProgressChanged acts; the two tracking callbacks do nothing.
 */
public final class SeekBarSyncListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final EditText input;

    @Override // discreteseekbar.DiscreteSeekBar.OnProgressChangeListener
    public final void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override // discreteseekbar.DiscreteSeekBar.OnProgressChangeListener
    public final void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override // discreteseekbar.DiscreteSeekBar.OnProgressChangeListener
    public final void onProgressChanged(DiscreteSeekBar seekBar, int i, boolean fromUser) {
        EditText editText = this.input;
        editText.setText("" + i);
        // Puts the cursor after the last digit.
        editText.setSelection(editText.getText().toString().length());
    }

    public SeekBarSyncListener(EditText editText) {
        this.input = editText;
    }
}
