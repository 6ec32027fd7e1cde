// The habit settings screen's choice of the daily goal to show in its picker.
package velrato.android.features.habits.presentation.screen.settings.detail.model

class HabitSettingsDetailInteractor {

    /** The goal picked on the screen, or the stored one while none was picked. */
    fun goalToShow(item: HabitSettingsDetailItem, pickedGoal: Float?): Float = pickedGoal ?: item.habit.goal
}
