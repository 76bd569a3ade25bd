/*
 * Both modes behave the same way. Each touch leaves pendingChangeState at 1 and returns false, so
 * the event is not consumed and the touched view still handles it as usual.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the settings screen as touched by setting pendingChangeState to 1.
 */
public final class SettingsTouchListener implements View.OnTouchListener {

    public final Settings settings;
    public final int mode;

    public SettingsTouchListener(Settings settings, int mode) {
        this.mode = mode;
        this.settings = settings;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 0:
                // The check only skips a write that is not needed; the state ends at 1 either way.
                if (settings.pendingChangeState != 1) {
                    settings.pendingChangeState = 1;
                }
                return false;
            default:
                if (settings.pendingChangeState != 1) {
                    settings.pendingChangeState = 1;
                }
                return false;
        }
    }
}
