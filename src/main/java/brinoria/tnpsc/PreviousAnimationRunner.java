/*
 * Runnable wrapper around starting one animation. Kind 0 animates the host's primaryAnimView,
 * while 1 and every other value fall through to secondaryAnimView. All fields are final, so a
 * given runner always targets the same view with the same animation.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

/* Starts the given animation on one of two Questions1_previous views, chosen by kind. */
public final class PreviousAnimationRunner implements Runnable {

    public final int kind;
    public final Questions1_previous host;
    public final Animation animation;

    public PreviousAnimationRunner(Questions1_previous host, Animation animation, int kind) {
        this.kind = kind;
        this.host = host;
        this.animation = animation;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                host.primaryAnimView.startAnimation(animation);
                break;
            }
            case 1:
            default: {
                host.secondaryAnimView.startAnimation(animation);
            }
        }
    }
}
