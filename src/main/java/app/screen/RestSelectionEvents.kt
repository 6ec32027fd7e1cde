package app.screen

import app.model.ObservableLoader

class RestSelectionEvents : ObservableLoader() {

    companion object {
        /**
         * One shared instance for the whole process, held in the companion object.
         */
        val events: x2.z.a<Unit> = x2.z.a.r()
    }
}
