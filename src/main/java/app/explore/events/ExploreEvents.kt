/*
 * Exposes two process-wide PublishSubjects through the companion for click and refresh signals;
 * subscribers receive only emissions made after they subscribe.
 */
package app.explore.events

import app.model.ObservableLoader
import rx.subjects.PublishSubject

class ExploreEvents : ObservableLoader() {

    companion object {

        val clickSubject: PublishSubject<Void> = PublishSubject.create()
        val refreshSubject = PublishSubject.create<Void>()

    }
}
