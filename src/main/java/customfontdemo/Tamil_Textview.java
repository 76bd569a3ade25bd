package customfontdemo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import brinoria.tnpsc.Utils;

/** A TextView that shows its text, Bamini-encoded as in the app's data, in the Bamini font. */
public class Tamil_Textview extends TextView {
    public Tamil_Textview(Context context) {
        super(context);
        Utils.settypeface(context, this);
    }

    public Tamil_Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
        Utils.settypeface(context, this);
    }
}
