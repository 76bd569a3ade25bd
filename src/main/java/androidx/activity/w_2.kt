/*
 * No-argument function object whose every call is delegated to the dispatcher's d() function.
 */
package androidx.activity

class w_2(val receiver: OnBackPressedDispatcher) : () -> Unit {
    override fun invoke() =
        receiver.d()
}
