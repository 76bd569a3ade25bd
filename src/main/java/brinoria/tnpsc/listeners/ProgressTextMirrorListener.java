package brinoria.tnpsc.listeners;

import android.widget.EditText;

import discreteseekbar.DiscreteSeekBar;

/* Mirrors the seek bar progress into the text box. */
public final class ProgressTextMirrorListener implements DiscreteSeekBar.f_2 {
    public final EditText textViewExtra;

    public ProgressTextMirrorListener(EditText editText) {
        this.textViewExtra = editText;
    }

    @Override // discreteseekbar.DiscreteSeekBar.f_2
    public final void a() {
    }

    @Override // discreteseekbar.DiscreteSeekBar.f_2
    public final void b() {
    }

    /**
     * The other two callbacks are empty; this one writes the value as decimal text.
     */
    @Override // discreteseekbar.DiscreteSeekBar.f_2
    public final void c(int i) {
        this.textViewExtra.setText("" + i);
        // Keeps the cursor at the end, so 5 gives "5" with the cursor at 1.
        this.textViewExtra.setSelection(this.textViewExtra.getText().toString().length());
    }
}
