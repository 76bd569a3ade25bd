/*
 * Runnable that starts an animation on option 3 of Questions1_model. Mode 0 animates
 * option3Layout, and any other mode animates option3Label.
 */
package brinoria.tnpsc;

import android.view.animation.Animation;

public final class ModelFadeRunner implements Runnable {
    public final int mode;

    public final Questions1_model model;

    public final Animation animation;

    public ModelFadeRunner(Questions1_model model, Animation animation, int mode) {
        this.mode = mode;
        this.model = model;
        this.animation = animation;
    }

    @Override
    public final void run() {
        // Mode is read each time run is called, so only 0 picks the layout.
        switch (mode) {
            case 0:
                model.option3Layout.startAnimation(animation);
                return;
            default:
                model.option3Label.startAnimation(animation);
        }
    }
}
