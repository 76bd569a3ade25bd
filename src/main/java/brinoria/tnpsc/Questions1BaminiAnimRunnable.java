/*
 * Runnable that starts a prepared Animation on one of two buttons of a Questions1_bamini screen:
 * challengeButton for action 0 and gotoButton for any other code.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class Questions1BaminiAnimRunnable implements Runnable {
    public final int action;
    public final Questions1_bamini host;
    public final Animation anim;

    /**
     * anim is started as given, so the caller must already have loaded it.
     */
    public Questions1BaminiAnimRunnable(Questions1_bamini host, Animation anim, int action) {
        this.action = action;
        this.host = host;
        this.anim = anim;
    }

    @Override
    public void run() {
        Animation anim = this.anim;
        Questions1_bamini host = this.host;
        switch (action) {
            case 0: host.challengeButton.startAnimation(anim); break;
            default: host.gotoButton.startAnimation(anim); break;
        }
    }
}
