package brinoria.tnpsc.listeners;

import android.widget.EditText;

import discreteseekbar.DiscreteSeekBar;

/* Mirrors the seek bar progress into the text box. */
public final class ProgressTextListener implements DiscreteSeekBar.f_2 {
    public final EditText textBox;

    public ProgressTextListener(EditText editText) {
        this.textBox = editText;
    }

    @Override // discreteseekbar.DiscreteSeekBar.f_2
    public final void a() {
    }

    @Override // discreteseekbar.DiscreteSeekBar.f_2
    public final void b() {
    }

    /**
     * Only this callback acts; a() and b() do nothing.
     */
    @Override // discreteseekbar.DiscreteSeekBar.f_2
    public final void c(int i) {
        this.textBox.setText("" + i);
        // The cursor goes after the text, so progress 37 gives "37" with the cursor at 2.
        this.textBox.setSelection(this.textBox.getText().toString().length());
    }
}
