package androidx.activity;

import brinoria.tnpsc.MainHandler3;

/**
 * Merged runnable; kind picks the action and target must be of the matching type. 9: the pause
 * after an answer on the Bamini quiz is over (MainHandler3), so the quiz moves on.
 */
public final class BaminiNextQuestionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public BaminiNextQuestionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((MainHandler3) target).activity.goToNext();
                break;
            default:
                break;
        }
    }
}
