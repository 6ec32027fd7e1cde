package velrato.android.devices.zallafen.structure.domain.model.device.bus

import app.model.ObservableLoader
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject

/**
 * What a band's sync reports to the screens: that it started, how far it has come (0 to 100),
 * that it completed or failed. Screens subscribe while they are in the foreground.
 */
class ZallaFenDeviceBus : ObservableLoader() {

    fun <T> subscribe(subject: PublishSubject<T>, action: Action1<T>): Subscription = load(subject, action)

    companion object {
        @JvmField val SYNC_STARTED: PublishSubject<Any?> = PublishSubject.create()
        @JvmField val SYNC_PROGRESS: PublishSubject<Int> = PublishSubject.create()
        @JvmField val SYNC_COMPLETED: PublishSubject<Any?> = PublishSubject.create()
        @JvmField val SYNC_FAILED: PublishSubject<Any?> = PublishSubject.create()
    }
}
