// Passes the clicks on user list rows to the screen that shows the list.
package velrato.android.virtuagym.structure.presentation.screen.userlist

import app.model.ObservableLoader
import rx.subjects.PublishSubject
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem

class UserListBus : ObservableLoader() {

    /** Pushes a clicked row to every subscriber of [userListItemClickedObservable]. */
    fun userListItemClicked(item: UserListItem) {
        userListItemClickedObservable.onNext(item)
    }

    companion object {
        /** Shared across instances, so the adapter and the screen need not hold the same bus. */
        @JvmField
        val userListItemClickedObservable: PublishSubject<UserListItem> = PublishSubject.create()
    }
}
