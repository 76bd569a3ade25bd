/*
 * Platform back callback whose action depends on a: 0 invokes b as a lambda, 1 runs it as a
 * Runnable, any other value calls handleBackInvoked.
 */
package androidx.activity

import android.window.OnBackInvokedCallback
import backhandling.BackHandler

/**
 * b must match the type for a, or onBackInvoked throws ClassCastException.
 */
class v_2(val a: Int, val b: Any) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        when (a) {
            0 -> (b as () -> Unit).invoke()
            1 -> (b as Runnable).run()
            else -> (b as BackHandler).handleBackInvoked()
        }
    }
}
