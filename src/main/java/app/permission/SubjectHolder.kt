/*
 * Holds one process-wide PublishSubject of PermissionResult, shared by all holders. create returns
 * a new holder.
 */
package app.permission

import app.model.ObservableLoader
import rx.subjects.PublishSubject

class SubjectHolder : ObservableLoader() {
    companion object {
        val subject: PublishSubject<PermissionResult> = PublishSubject.create<PermissionResult>()

        fun create() = SubjectHolder()
    }
}
