package ui.listeners;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Password transformation that returns the text unmasked, turning null into an empty string so
 * callers never receive null.
 */
public final class NullSafePasswordTransformation extends PasswordTransformationMethod {
    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        return source == null ? "" : source;
    }
}
