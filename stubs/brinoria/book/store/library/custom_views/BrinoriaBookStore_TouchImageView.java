// Stand-in for MikeOrtiz's TouchImageView (not served here) under the name the book store uses: the
// same zoomable ImageView as brinoria.tnpsc.TouchImageView.
package brinoria.book.store.library.custom_views;

import android.content.Context;
import android.util.AttributeSet;

public class BrinoriaBookStore_TouchImageView extends brinoria.tnpsc.TouchImageView {
    public BrinoriaBookStore_TouchImageView(Context context) {
        super(context);
    }

    public BrinoriaBookStore_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
