// One achievement on the achievements card: its badge and its name; a tap publishes it on the achievement bus.
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.achievements.bus.AchievementBus
import app.achievements.instances.status.AchievementInstanceStatus
import app.achievements.view.AchievementClickListener
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.presentation.widget.AchievementBadge
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Vertical, centred item with an inflated badge and name. bind stores the status and the bus on
 * the view, and the click listener set in init is given the view itself.
 */
class AchievementCardItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Null until bind runs.
     */
    var bus: AchievementBus? = null

    var achievement: AchievementInstanceStatus? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        View.inflate(context, R.layout.view_achievement_card_item, this)
        // The listener gets this view rather than its data, so a tap works with whatever bind
        // stored last.
        setOnClickListener(AchievementClickListener(this))
    }

    fun bind(status: AchievementInstanceStatus, bus: AchievementBus) {
        this.bus = bus
        achievement = status
        val definition = status.definition
        // A null title, description, image URL or category becomes an empty string for the badge
        // model. Progress comes from the instance's count and completed values.
        findViewById<AchievementBadge>(R.id.achievement_badge).loadAchievement(Achievement(
                Achievement.Definition(definition.id, definition.title ?: "", definition.description ?: "", definition.imageUrl ?: "",
                        definition.points, definition.category ?: ""),
                Achievement.Progress(status.instance.count, status.instance.completed),
                status.hasNewAchievements()))
        findViewById<TextView>(R.id.achievement_name).text = definition.title
        // Made visible again, because AchievementCard may have hidden this slot on an earlier,
        // shorter list.
        visibility = View.VISIBLE
    }
}
