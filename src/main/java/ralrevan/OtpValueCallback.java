/*
 * Receives a value, casts it to String and otherwise discards it.
 */
package ralrevan;

import android.webkit.ValueCallback;

public final class OtpValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object o) {
        String result = (String) o;
    }
}
