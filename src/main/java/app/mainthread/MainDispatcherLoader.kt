/*
 * Builds the main-thread coroutine dispatcher from an asynchronous Handler on the main Looper and
 * exposes it as a nullable top-level field.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
val mainDispatcher: MainDispatcherBase? = runCatching {
    // Any exception while building, including reflection failures, leaves mainDispatcher null
    // instead of propagating.
    HandlerDispatcher(Looper.getMainLooper().asHandler(async = true))
}.getOrNull()

@Volatile
private var choreographer: Choreographer? = null
fun Looper.asHandler(async: Boolean): Handler {
    return if (async) {
        // From API 28 the static Handler.createAsync is invoked reflectively; earlier versions try
        // the hidden (Looper, Callback, Boolean) constructor with async set to true, so messages
        // are not held back by sync barriers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(this, null, true)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent; fall back to the public constructor.
                Handler(this)
            }
        }
    } else {
        Handler(this)
    }
}
