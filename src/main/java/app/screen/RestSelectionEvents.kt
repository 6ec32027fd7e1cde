/*
 * Exposes one static PublishSubject; subscribers get only the Unit signals emitted after they
 * subscribe.
 */
package app.screen

import app.model.ObservableLoader
import rx.subjects.PublishSubject

class RestSelectionEvents : ObservableLoader() {

    companion object {
        val events: PublishSubject<Unit> = PublishSubject.create()
    }
}
