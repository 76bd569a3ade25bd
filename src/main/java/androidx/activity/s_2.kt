/*
 * No-argument function object that simply forwards each call to the dispatcher's b().
 */
package androidx.activity

class s_2(val r: OnBackPressedDispatcher) : () -> Unit {
    override fun invoke() =
        r.b()
}
