/*
 * After a 20 ms delay, starts the selected activity in the player only once.
 */
package activity.player.presenter

class SelectedActivityCoroutine(private val presenter: ActivityPlayerDataPresenter) {

    @Throws(Exception::class)
    suspend fun run() {
        kotlinx.coroutines.delay(20)

        // A view that is not added leaves playerLoaded false, so a later run can still start the
        // item.
        if (presenter.view.isAdded() && !presenter.playerLoaded) {
            presenter
                    .playerPresenter
                    .startItem(presenter.selectedActivityEditableData.activity.id!!)

            presenter.playerLoaded = true
        }
    }

}
