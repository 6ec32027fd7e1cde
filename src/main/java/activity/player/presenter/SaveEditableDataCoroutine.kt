/*
 * Saves the given training activity and suspends until the returned observable is awaited, then
 * refreshes the view.
 */
package activity.player.presenter

import app.activity.training.TrainingActivity

class SaveEditableDataCoroutine(private val presenter: ActivityPlayerDataPresenter, private val editableData: TrainingActivity) {

    @Throws(Exception::class)
    suspend fun run() {

        // If this call throws, the exception skips updateView.
        presenter.editableDataSaveInteractor.saveEditableData(editableData).awaitObservable()

        presenter.updateView()
    }
}
