package app.ui.listeners

import rx.functions.Action1

/** Calls the lambda for every item, without the item. */
class NextActionWrapper<T>(private val onNext: () -> Unit) : Action1<T> {
    override fun call(item: T) {
        onNext()
    }
}
