package app.location.settings

import app.model.ObservableLoader

class LocationSettingsState : ObservableLoader() {
    companion object {
        private val stateSubject: x2.z.a<Boolean> = x2.z.a.r()


    }
}
