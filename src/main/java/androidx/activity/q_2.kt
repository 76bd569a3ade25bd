/*
 * Back-event handler that stores in the dispatcher's d the last entry of c whose a is true.
 */
package androidx.activity

class q_2(val r: OnBackPressedDispatcher) : (b) -> Unit {
    override fun invoke(backEvent: b) {
        r.d = r.c.findLast { it.a }
    }
}
