/*
 * Runnable whose mode decides how its two stored objects are cast and used. Mode 0 hands a
 * FlexboxLayout and a TextView to a static helper on the single-job activity. Mode 1 and any other
 * value start a stored Animation on a view held by a quiz activity.
 */
package brinoria.jobs.career.placement.activity;

import android.view.KeyEvent;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import brinoria.tnpsc.Questions1_model;
import brinoria.tnpsc.Questions1_previous;

public final class SingleJobFlexAnimationRunnable implements Runnable {
    public final int mode;
    /**
     * KeyEvent.Callback is implemented by both View and Activity, so this one field can carry
     * either the FlexboxLayout or a quiz activity.
     */
    public final KeyEvent.Callback target;
    public final Object extra;
    public SingleJobFlexAnimationRunnable(int mode, KeyEvent.Callback target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }
    @Override
    public final void run() {
        Object extra = this.extra;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0:
                Job_lib_Single_Job_View_Activity_New.addPhoneViewToLayout(
                        (FlexboxLayout) target, (TextView) extra);
                return;
            case 1:
                Questions1_model model = (Questions1_model) target;
                Animation rightSlideAnimation = (Animation) extra;
                // answerView must already be assigned when this runs; the animation starts on
                // whatever view it holds at that moment, not when the runnable was built.
                model.answerView.startAnimation(rightSlideAnimation);
                return;
            // Mode 2 and every other value expect a Questions1_previous target and animate its
            // previousView the same way.
            default:
                Questions1_previous previous = (Questions1_previous) target;
                Animation rightSlideAnimation1 = (Animation) extra;
                previous.previousView.startAnimation(rightSlideAnimation1);
                return;
        }
    }
}
