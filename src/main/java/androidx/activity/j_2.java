package androidx.activity;

import android.view.View;

import brinoria.tnpsc.MainHandler;

/**
 * Merged runnable and click listener; kind picks the action and target must be of the matching
 * type. 3: the home's background load is done (MainHandler).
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
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        run();
    }
}
