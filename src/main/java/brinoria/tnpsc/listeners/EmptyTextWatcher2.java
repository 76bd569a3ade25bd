/*
 * Implements TextWatcher with no action in any callback, so a field it is added to behaves as if
 * no watcher were attached.
 */
package brinoria.tnpsc.listeners;

import android.text.Editable;
import android.text.TextWatcher;

// TextWatcher (callbacks all empty)
public final class EmptyTextWatcher2 implements TextWatcher {
    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
