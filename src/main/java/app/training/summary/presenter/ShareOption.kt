// One tile of the training summary that the member can share.
package app.training.summary.presenter

/** A share tile: its kind, its value and name, the unit after the value, and whether it shows as a view of its own. */
data class ShareOption(
    val type: ShareOptionType,
    val value: String,
    val name: String,
    val unit: String = "",
    val isViewType: Boolean = false,
)
