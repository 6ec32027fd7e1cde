package velrato.android.zallafen.service.go

import app.model.ObservableLoader
import rx.subjects.PublishSubject

/** What the Go band's service reports to the screens: that the band connected, or new data. */
class ZallaFenGoServiceBus : ObservableLoader() {

    companion object {
        @JvmField val CONNECT_EVENT: PublishSubject<Any?> = PublishSubject.create()
        @JvmField val UPDATE_EVENT: PublishSubject<Any?> = PublishSubject.create()
    }
}
