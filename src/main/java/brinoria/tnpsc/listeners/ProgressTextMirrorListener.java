/*
 * Copies each progress value of a DiscreteSeekBar into an EditText as decimal text and moves the
 * cursor to the end of it. The touch tracking callbacks are empty, so the copy happens whether or
 * not the user made the change.
 */
package brinoria.tnpsc.listeners;

import android.widget.EditText;

import discreteseekbar.DiscreteSeekBar;

/* Mirrors the seek bar progress into the text box. */
public final class ProgressTextMirrorListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final EditText textViewExtra;

    public ProgressTextMirrorListener(EditText editText) {
        this.textViewExtra = editText;
    }

    @Override // discreteseekbar.DiscreteSeekBar.OnProgressChangeListener
    public final void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override // discreteseekbar.DiscreteSeekBar.OnProgressChangeListener
    public final void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override // discreteseekbar.DiscreteSeekBar.OnProgressChangeListener
    public final void onProgressChanged(DiscreteSeekBar seekBar, int i, boolean fromUser) {
        this.textViewExtra.setText("" + i);
        // The selection is set to the text length, so the cursor sits after the last digit; for
        // example, "25" leaves it at index 2.
        this.textViewExtra.setSelection(this.textViewExtra.getText().toString().length());
    }
}
