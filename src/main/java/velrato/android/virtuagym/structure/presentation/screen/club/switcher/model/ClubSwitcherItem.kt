// One row of the club switcher: a club the user belongs to, and whether it is the club the app shows now.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.model

data class ClubSwitcherItem(
    val clubId: Long,
    val name: String,
    val domain: String,
    val logoUrl: String?,
    val isSelected: Boolean,
)
