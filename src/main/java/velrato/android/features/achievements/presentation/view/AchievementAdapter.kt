// The achievements grid: one tile per achievement with its title and points; earned ones are marked, tapping one opens it.
package velrato.android.features.achievements.presentation.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.features.achievements.R
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.presentation.presenter.AchievementPresenter
import velrato.android.features.achievements.presentation.widget.AchievementBadge

/**
 * Tiles are bound from the plain items list. Assigning a new list sends no change notification by
 * itself, so the grid redraws only when a notify method is called on the adapter.
 */
class AchievementAdapter : RecyclerView.Adapter<AchievementAdapter.ViewHolder>() {

    /**
     * The four child views are looked up once per inflated tile, and every later bind reuses them.
     * If any id is missing from item_achievement, the non-null properties fail when the holder is
     * created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.achievement_title)
        val points: TextView = itemView.findViewById(R.id.achievement_points)
        val newLabel: View = itemView.findViewById(R.id.achievement_new)
        val badge: AchievementBadge = itemView.findViewById(R.id.achievement_badge)
    }

    var items: List<Achievement> = emptyList()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_achievement, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val achievement = items[position]
        holder.badge.loadAchievement(achievement)
        holder.title.text = achievement.definition.title
        // The points value is passed twice. Once it chooses the plural form and once it fills the
        // placeholder. For example, in English 1 picks the singular form and 25 the plural one.
        holder.points.text = holder.itemView.resources.getQuantityString(R.plurals.achievement_points, achievement.definition.points, achievement.definition.points)
        // Unearned tiles are drawn at 40% opacity. Alpha is set on every bind because a recycled
        // tile keeps whatever value its previous achievement left.
        holder.itemView.alpha = if (achievement.isAchieved()) 1f else 0.4f
        // Visibility is also set both ways on each bind, so a recycled tile cannot keep a stale
        // new label.
        holder.newLabel.visibility = if (achievement.isNew) View.VISIBLE else View.GONE
        // The grid sits in the achievements screen, which opens the tapped achievement.
        holder.itemView.setOnClickListener {
            (it.context as? AchievementPresenter.AchievementView)?.showAchievementDialog(achievement)
        }
    }
}
