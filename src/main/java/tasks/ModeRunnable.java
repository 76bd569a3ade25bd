package tasks;

import brinoria.tnpsc.MainHandler2;

/**
 * Merged UI-thread runnable; mode picks the action and target must be of the matching type.
 * 2: the home's version details are sent (MainHandler2), so its background load starts.
 */
public final class ModeRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public ModeRunnable(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 2:
                ((MainHandler2) target).activity.startBackgroundLoad();
                break;
            default:
                break;
        }
    }
}
