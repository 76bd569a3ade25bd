/*
 * Starts a stored animation on one of two layouts of the Questions2 screen when run, with the type
 * code given at construction choosing the layout. As a Runnable it can be posted and run later.
 */
package brinoria.tnpsc;

public final class AnimationRunnable2 implements Runnable {

    public final int type;

    public final Questions2 activity;

    public final android.view.animation.Animation animation;

    public AnimationRunnable2(Questions2 questions2, android.view.animation.Animation animation, int type) {
        this.type = type;
        this.activity = questions2;
        this.animation = animation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        android.view.animation.Animation animation = this.animation;
        Questions2 questions2 = this.activity;
        // Type 0 animates the options layout; every other value falls through to the question
        // layout.
        switch (type) {
            case 0:
                questions2.optionsLayout.startAnimation(animation);
                return;
            default:
                questions2.questionLayout.startAnimation(animation);
                return;
        }
    }
}
