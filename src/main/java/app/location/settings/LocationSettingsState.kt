/*
 * Keeps one Boolean publish subject in its companion, shared by every instance.
 */
package app.location.settings

import app.model.ObservableLoader

class LocationSettingsState : ObservableLoader() {
    companion object {
        private val stateSubject: rx.subjects.PublishSubject<Boolean> = rx.subjects.PublishSubject.create()


    }
}
