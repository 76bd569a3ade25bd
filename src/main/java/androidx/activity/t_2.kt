/*
 * When invoked, scans c from the end for an entry with a true, then sets the dispatcher's d to
 * null.
 */
package androidx.activity

class t_2(val r: OnBackPressedDispatcher) : () -> Unit {
    override fun invoke() {
        r.c.findLast { it.a }

        r.d = null
    }
}
