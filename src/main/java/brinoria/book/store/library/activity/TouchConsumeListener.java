package brinoria.book.store.library.activity;

import android.view.MotionEvent;
import android.view.View;

// Consumes every touch event so the view ignores it
public final class TouchConsumeListener implements View.OnTouchListener {
    public TouchConsumeListener() {
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true marks the event handled, so the view's own onTouchEvent never runs.
        return true;
    }
}
