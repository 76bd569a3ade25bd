/*
 * Runnable that chooses a task by the kind r and casts s, t and u to the types that task needs.
 * Kind 0 gets a font config from d_2.a and gives its loader the executor. It then starts loading
 * with an i callback that wraps the listener and executor. Kind 1 passes a view and rect to
 * n0_2.g.
 */
package androidx.emoji2.text

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.n0_2
import messaging.ListenerManager
import java.util.concurrent.ThreadPoolExecutor

class h_2(
    @JvmField val r: Int,
    @JvmField val s: Any,
    @JvmField val t: Any,
    @JvmField val u: Any,
) : Runnable {
    override fun run() {
        when (r) {
            0 -> run0()
            1 -> run1()
            else -> {
                // Kind 2 carries a listener entry but has no handler.
                s as ListenerManager.Entry
                throw NullPointerException()
            }
        }
    }

    private fun run0() {
        val task = s as EmojiCompatInitializer.b
        val listener = t as g_2.h_2
        val executor = u as ThreadPoolExecutor
        try {
            val config = d_2.a(task.a)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            val loader = config.a as m_2.b
            // The executor is stored under loader.d's lock before config.a.a is called, so it is
            // in place when loading begins.
            synchronized(loader.d) {
                loader.f = executor
            }
            config.a.a(i(listener, executor))
        } catch (t: Throwable) {
            listener.a(t)
            executor.shutdown()
        }
    }

    private fun run1() {
        val objects = s as n0_2
        val view = t as View
        val rect = u as Rect
        n0_2.g(view, rect)
    }
}
