package app.ui.listeners

import rx.functions.Action0

/** Calls the lambda when the stream completes. */
class ActionAdapter(private val onSuccess: () -> Unit) : Action0 {
    override fun call() {
        onSuccess()
    }
}
