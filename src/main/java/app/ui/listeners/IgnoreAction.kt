package app.ui.listeners

import rx.functions.Action1

/** Drops the items of a stream whose completion is all that matters. */
object IgnoreAction : Action1<Any?> {
    override fun call(item: Any?) {
    }
}
