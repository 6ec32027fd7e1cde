// Events of the stream item detail screen (a user blocked, the blocked state of the item loaded), passed between its parts while it is open.
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

class StreamItemDetailBus {

    /** An event and the type of value it carries. */
    class Event<T>(val name: String)

    fun <T> post(event: Event<T>, value: T) {
        subject.onNext(Pair(event, value as Any))
    }

    /** Calls the action on the main thread with the value of every later post of the event. */
    @Suppress("UNCHECKED_CAST")
    fun <T> subscribe(event: Event<T>, action: (T) -> Unit): Subscription =
            subject.filter { it.first === event }
                    .map { it.second as T }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { action(it) }

    companion object {
        /** A user was blocked; carries the user's id. */
        @JvmField
        val USER_BLOCKED = Event<Int>("user_blocked")

        /** The item was loaded; carries whether its content is blocked and a message shows instead. */
        @JvmField
        val BLOCKED_USER_LOADED = Event<Boolean>("blocked_user_loaded")

        // One bus for the app, so a post reaches every screen's subscriptions.
        private val subject = PublishSubject.create<Pair<Event<*>, Any>>().toSerialized()
    }
}
