// Shows one achievement: its title, description, points and whether the member has earned it.
package velrato.android.features.achievements.presentation.widget

import android.content.Context
import android.widget.TextView
import app.dialog.base.BaseDialog
import velrato.android.features.achievements.R
import velrato.android.features.achievements.domain.model.achievement.Achievement

/**
 * The title is assigned while the dialog is constructed. The other texts are filled later in
 * initViews from the same stored achievement.
 */
class AchievementDialog(context: Context, private val achievement: Achievement) : BaseDialog(context) {

    init {
        title = achievement.definition.title
    }

    override fun getLayoutResId() = R.layout.dialog_achievement

    /**
     * The base setup runs before the texts are filled. The points text uses the same plural
     * resource and arguments as the grid tile, so both read alike.
     */
    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.achievement_description).text = achievement.definition.description
        findViewById<TextView>(R.id.achievement_points).text =
            context.resources.getQuantityString(R.plurals.achievement_points, achievement.definition.points, achievement.definition.points)
        // Only two states are shown, earned or open. The progress count is not displayed here.
        findViewById<TextView>(R.id.achievement_status).setText(
            if (achievement.isAchieved()) R.string.achievement_status_earned else R.string.achievement_status_open,
        )
    }
}
