// One coach of the coach finder's grid: the coach's profile and whether the user is connected with the coach.
package velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.model

import k.a.d.d.b.coachprofile.CoachProfile

class CoachOverviewItem(val coachProfile: CoachProfile, var connected: Boolean)
