package brinoria.tnpsc.listeners;

import android.widget.EditText;

import discreteseekbar.DiscreteSeekBar;

/* Mirrors the seek bar progress into the text box. */
public final class ProgressTextListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final EditText textBox;

    public ProgressTextListener(EditText editText) {
        this.textBox = editText;
    }

    @Override // discreteseekbar.DiscreteSeekBar.OnProgressChangeListener
    public final void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override // discreteseekbar.DiscreteSeekBar.OnProgressChangeListener
    public final void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    /**
     * Only this callback acts; the two tracking callbacks do nothing.
     */
    @Override // discreteseekbar.DiscreteSeekBar.OnProgressChangeListener
    public final void onProgressChanged(DiscreteSeekBar seekBar, int i, boolean fromUser) {
        this.textBox.setText("" + i);
        // The cursor goes after the text, so progress 37 gives "37" with the cursor at 2.
        this.textBox.setSelection(this.textBox.getText().toString().length());
    }
}
