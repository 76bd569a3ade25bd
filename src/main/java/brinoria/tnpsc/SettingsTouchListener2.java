/*
 * Touch listener for the Settings screen that sets pendingChangeState to 1 on any touch event,
 * whatever the action code, and never consumes the event.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;

public final class SettingsTouchListener2 implements View.OnTouchListener {
    public final int action;
    public final Settings host;

    public SettingsTouchListener2(Settings host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Settings host = this.host;
        switch (action) {
            case 0: noti10Touch(host, v, event); break;
            default: noti17Touch(host, v, event); break;
        }
        // Returning false lets the view go on handling the touch, so its own click and scroll
        // handling still run.
        return false;
    }

    private void noti10Touch(Settings host, View v, MotionEvent event) {
        if (host.pendingChangeState != 1) {
            host.pendingChangeState = 1;
        }
    }

    private void noti17Touch(Settings host, View v, MotionEvent event) {
        if (host.pendingChangeState != 1) {
            host.pendingChangeState = 1;
        }
    }
}
