// A stored club as the club switcher reads it from the club table: the fields the app keeps for its current club.
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor

data class ClubRow(
    val id: Long,
    val name: String,
    val domain: String,
    val logo: String?,
    val logoBg: String?,
    val accentColor: Int?,
    val gradientStart: Int?,
    val gradientEnd: Int?,
    val superclubId: Long,
    val proLink: String?,
    val isNonFitness: Boolean,
    val isFreemiumCoaching: Boolean,
)
