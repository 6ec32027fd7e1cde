package app.ui.listeners

import rx.functions.Action1

/** Drops the result of a single that is run only for its effect. */
object EmptyAction : Action1<Any?> {
    override fun call(result: Any?) {
    }
}
