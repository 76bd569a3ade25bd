package app.tasks;

import brinoria.tnpsc.NotiFragmentHandler;
import brinoria.tnpsc.Noti_Fragment;
import brinoria.tnpsc.Utils;

/**
 * Merged UI-thread runnable; kind picks the target type. Kind 1: NotiSyncThread has finished on
 * the notifications screen, whose action is (0 delete, else save to the bookmarks); the list is
 * read again and selection mode ends.
 */
public final class HandlerRunnable implements Runnable {
    public final int action;
    public final int kind;
    public final Object target;

    public HandlerRunnable(int action, int kind, Object target) {
        this.action = action;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Noti_Fragment fragment = ((NotiFragmentHandler) target).fragment;
            Utils.toast_center(fragment, action == 0 ? "Deleted" : "Saved to bookmarks");
            fragment.loadNotifications();
        }
    }
}
