/*
 * Runnable that passes the c fields of two r0_2.b operations, the flag t and the view map u to
 * h0_2.a.
 */
package androidx.fragment.app

import collection.ArrayBackedMap

class b(
    @JvmField val r: r0_2.b,
    @JvmField val s: r0_2.b,
    @JvmField val t: Boolean,
    @JvmField val u: ArrayBackedMap,
) : Runnable {
    override fun run() {
        val views = u
        h0_2.a(r.c, s.c, t, views)
    }
}
