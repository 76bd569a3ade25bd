package brinoria.tnpsc;

import android.widget.EditText;

import discreteseekbar.DiscreteSeekBar;

/**
 * Mirrors a seek bar value into an EditText. Only c has a body.
 */
public final class SeekBarValueListener implements DiscreteSeekBar.f_2 {
    public final EditText input;

    public SeekBarValueListener(EditText editText) {
        this.input = editText;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c(int i) {
        EditText editText = this.input;
        // Writes the value as text and puts the cursor after it.
        editText.setText(i + "");
        editText.setSelection(editText.getText().toString().length());
    }
}
