package app.presenter

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import java.util.concurrent.Executor

/**
 * Base of the list and settings presenters. Each subclass keeps its own view and its own
 * subscriptions; the base owns the coroutine scope that the presenter's loads run in. Work
 * launched in [scope] resumes on the main thread, so it may touch the view, and ends when the
 * presenter is released with [onDestroy].
 */
abstract class BaseListPresenter {

    private var presenterScope: CoroutineScope? = null

    /**
     * The presenter's coroutine scope, created on first use. A failing child does not cancel its
     * siblings.
     */
    val scope: CoroutineScope
        get() {
            return presenterScope ?: CoroutineScope(SupervisorJob() + MAIN_THREAD).also { presenterScope = it }
        }

    /**
     * Cancels every coroutine still running in [scope]; a later use of [scope] starts a new one.
     */
    open fun onDestroy() {
        presenterScope?.cancel()
        presenterScope = null
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        /** Runs the presenter's coroutines on the main looper. */
        private val MAIN_THREAD = Executor { mainHandler.post(it) }.asCoroutineDispatcher()
    }
}
