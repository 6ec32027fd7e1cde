// One achievement of the member: its definition and how far the member got with it.
package velrato.android.features.achievements.domain.model.achievement

class Achievement(
    @JvmField val definition: Definition,
    @JvmField val progress: Progress,
    /** Awarded and not yet seen by the member. */
    @JvmField val isNew: Boolean,
) {
    /** What the achievement is; img_name is the badge image's file name on the static host. */
    class Definition(
        @JvmField val id: Long,
        @JvmField val title: String,
        @JvmField val description: String,
        @JvmField val img_name: String,
        @JvmField val points: Int,
        @JvmField val category: String,
    )

    /** How often it was awarded, and whether it is complete (percentage 100) or not yet (0). */
    class Progress(@JvmField val count: Int, @JvmField val completed: Boolean) {
        @JvmField val percentage: Int = if (completed) 100 else 0
    }

    fun isAchieved(): Boolean = progress.completed
}
