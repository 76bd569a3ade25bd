/*
 * Runnable that starts one stored animation on a Questions2 screen. Kind 0 picks primaryAnimView,
 * and every other value, 1 included, picks secondaryAnimView. The kind, host and animation are
 * final once constructed.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

/* Starts the given animation on one of two Questions2 views, chosen by kind. */
public final class Questions2AnimationRunner2 implements Runnable {

    public final int kind;
    public final Questions2 host;
    public final Animation animation;

    public Questions2AnimationRunner2(Questions2 host, Animation animation, int kind) {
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
