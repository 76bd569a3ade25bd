/*
 * Keeps a list of pending actions guarded by lock c; a() sets d and runs, then clears, every
 * queued action.
 */
package androidx.activity

import java.util.ArrayList
import java.util.concurrent.Executor

class o_2(executor: ComponentActivity.e_2, callback: e_2) {
    val c = Any()
    val e = ArrayList<() -> Unit>()
    var a: Executor? = null
    var b: (() -> Unit)? = null
    var d: Boolean = false

    fun a() {
        synchronized(c) {
            d = true
            // Actions run while the lock is held, in the order they were added.
            e.forEach { it() }
            e.clear()
        }
    }
}
