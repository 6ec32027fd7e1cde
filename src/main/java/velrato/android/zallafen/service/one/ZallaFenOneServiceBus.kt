package velrato.android.zallafen.service.one

import app.model.ObservableLoader
import rx.subjects.PublishSubject

/** What the One band's service reports to the screens: that the band connected, or new data. */
class ZallaFenOneServiceBus : ObservableLoader() {

    companion object {
        @JvmField val CONNECT_EVENT: PublishSubject<Any?> = PublishSubject.create()
        @JvmField val UPDATE_EVENT: PublishSubject<Any?> = PublishSubject.create()
    }
}
