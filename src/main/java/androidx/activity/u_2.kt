/*
 * Function object that passes each invocation straight on to the dispatcher's b() function.
 */
package androidx.activity

class u_2(val r: OnBackPressedDispatcher) : () -> Unit {
    override fun invoke() =
        r.b()
}
