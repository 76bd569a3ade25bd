/*
 * Copies the seek bar's integer progress into the EditText as decimal text, whether the change
 * came from the user or from code.
 */
package brinoria.tnpsc;

import android.widget.EditText;

import discreteseekbar.DiscreteSeekBar;

/**
 * Mirrors a seek bar value into an EditText. Only onProgressChanged has a body.
 */
public final class SeekBarValueListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final EditText input;

    public SeekBarValueListener(EditText editText) {
        this.input = editText;
    }

    @Override
    public final void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(DiscreteSeekBar seekBar, int i, boolean fromUser) {
        EditText editText = this.input;
        editText.setText(i + "");
        // Moving the selection to the text length leaves the cursor after the last digit; for
        // example, after "25" it sits at index 2.
        editText.setSelection(editText.getText().toString().length());
    }
}
