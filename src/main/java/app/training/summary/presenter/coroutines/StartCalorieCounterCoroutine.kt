/*
 * Counts a calorie display up to its total in evenly spaced steps, pausing between updates.
 */
package app.training.summary.presenter.coroutines

import kotlinx.coroutines.delay

class StartCalorieCounterCoroutine(
    private val presenter: TrainingSummaryPresenter,
    private val caloriesBurned: Float,
    private val updatesToDo: Long,
    private val delay: Long,
) {
    suspend fun run() {
        // For example, 100 calories over 4 updates shows 25, 50, 75, 100.
        val valuePerSeconds = caloriesBurned / updatesToDo
        (1..updatesToDo).forEach { seconds ->
            presenter.view.updateCalorieCounter((seconds * valuePerSeconds).toInt())
            delay(delay)
        }
    }
}
