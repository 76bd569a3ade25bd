/*
 * Creates Handler instances for a looper, preferring an asynchronous handler and falling back to
 * an ordinary one, and tries to build one for the main looper when the object is first
 * initialized.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

object HandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching turns any reflection failure into null, so object initialization does not
        // throw.
        val factory: Factory? = runCatching {
            HandlerBackedFactory(createHandler(Looper.getMainLooper()))
        }.getOrNull()
    }

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper): Handler {
        // API 28 and above expose Handler.createAsync, reached through reflection; older versions
        // try a three-argument constructor and fall back to a plain Handler(looper) if it is
        // absent.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Hidden constructor that creates an asynchronous handler on older platforms
            val handlerConstructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            return handlerConstructor.newInstance(looper, null, true)
        }
    }
}
