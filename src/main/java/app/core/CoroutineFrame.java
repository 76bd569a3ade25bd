/*
 * Coroutine base that also serves as a stack frame; it always reports itself scoped and has no
 * caller frame, and completion hands the result on to the resumer.
 */
package app.core;

import app.common.CoroutineBase;
import app.frames.StackFrame;

import com.google.android.play.core.assetpacks.y0_2;

public class CoroutineFrame<T> extends CoroutineBase<T> implements StackFrame {
    @Override
    public final boolean isScoped() {
        return true;
    }

    @Override
    public final StackFrame getCallerFrame() {
        return null;
    }

    @Override
    public void handleCompletion(Object result) {
        // The result goes through y0_2.S before it is passed to resume, together with a first
        // argument built from null.
        resumer.resume(androidx.activity.z_2.s(null), y0_2.S(result), null);
    }

    @Override
    public void handleResume(Object t) {
        y0_2.S(t);

        throw null;
    }

    protected CoroutineFrame() {
        // Subclasses start with null and false passed to the base constructor.
        super(null, false);
    }
}
