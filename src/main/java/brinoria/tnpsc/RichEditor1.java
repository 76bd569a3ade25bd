package brinoria.tnpsc;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The HTML view that the quiz screens draw a question and each option in
 * (loadDataWithBaseURL, setEnabled, setOnTouchListener).
 */
public class RichEditor1 extends WebView {
    public RichEditor1(Context context) {
        super(context);
    }

    public RichEditor1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
