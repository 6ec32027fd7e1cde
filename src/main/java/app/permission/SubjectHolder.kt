package app.permission

import app.model.ObservableLoader

class SubjectHolder : ObservableLoader() {
    companion object {
        /**
         * A single subject shared by every SubjectHolder instance.
         */
        val subject = x2.z.a.r<PermissionResult>()

        fun create() = SubjectHolder()
    }
}
