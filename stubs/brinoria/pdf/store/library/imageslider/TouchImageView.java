// Stand-in for MikeOrtiz's TouchImageView (not served here) under the name the PDF store uses: the
// same zoomable ImageView as brinoria.tnpsc.TouchImageView.
package brinoria.pdf.store.library.imageslider;

import android.content.Context;
import android.util.AttributeSet;

public class TouchImageView extends brinoria.tnpsc.TouchImageView {
    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
