// Stand-in for the PinView widget library (an OTP entry field; not served by a registry), under the name the
// app uses: a number field that takes as many digits as the PIN has boxes (itemCount, 4 by default).
package brinoria.pdf.store.library.pinview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class PinView extends AppCompatEditText {
    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        int count = attrs == null ? 4 : attrs.getAttributeIntValue(null, "itemCount", 4);
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(count)});
    }
}
