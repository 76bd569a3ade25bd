package androidx.activity;

import android.view.View;

import brinoria.tnpsc.MainHandler;

/**
 * Merged runnable and click listener; kind picks the action and target must be of the matching
 * type. 3: the home's background load is done (MainHandler);
 * 4: the model exam's pause after an answer is over (ModelUiHandler).
 */
public final class j_2 implements Runnable, View.OnClickListener {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((MainHandler) target).activity.onBackgroundLoaded();
                break;
            case 4:
                // The pause after a model-exam answer is over: next question or the score.
                ((brinoria.tnpsc.ModelUiHandler) target).model.moveOnAfterAnswer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        run();
    }
}
