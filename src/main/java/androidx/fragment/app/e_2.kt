/*
 * Cancel listener for a view animation. It clears the view's animation, ends the view transition
 * on f_2's container, calls the animation info's a(), and then logs the cancel at verbose level.
 */
package androidx.fragment.app

import android.util.Log
import android.view.View
import signals.CancelSignal

class e_2(
    @JvmField val r: View,
    @JvmField val t: f_2.a_2,
    @JvmField val s: f_2,
    @JvmField val u: r0_2.b,
) : CancelSignal.CancelListener {
    override fun onCancel() {
        r.clearAnimation()
        s.a.endViewTransition(r)
        t.a()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animation from operation $u has been cancelled.")
        }
    }
}
