/*
 * Back-event handler that searches the dispatcher's c from the end for an entry whose a is true.
 */
package androidx.activity

class r_2(val r: OnBackPressedDispatcher) : (b) -> Unit {
    override fun invoke(backEvent: b) {
        val nextCallback = r.c.findLast { it.a }
    }
}
