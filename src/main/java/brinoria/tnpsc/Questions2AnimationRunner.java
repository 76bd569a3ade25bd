/*
 * A Runnable that starts one stored animation on a Questions2 option card picked by mode, so that
 * whatever posts it can run the card animation later.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class Questions2AnimationRunner implements Runnable {
    public final int mode;
    public final Questions2 activity;
    public final Animation animation;

    public Questions2AnimationRunner(Questions2 activity, Animation animation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        // Mode 0 animates option2Card; any other value, not only 1, animates option4Card.
        switch (this.mode) {
            case 0:
                this.activity.option2Card.startAnimation(this.animation);
                return;
            default:
                this.activity.option4Card.startAnimation(this.animation);
                return;
        }
    }
}
