package app.ui.listeners

import rx.functions.Action1

/** Hands the result of a single to the lambda. */
class SuccessLambdaAction<T>(private val onSuccess: (T) -> Unit) : Action1<T> {
    override fun call(result: T) {
        onSuccess(result)
    }
}
