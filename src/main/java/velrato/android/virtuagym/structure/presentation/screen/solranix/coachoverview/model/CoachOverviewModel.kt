// Turns the club's coaches, as the API sends them, into the coach finder's items: the user's own profile is left out, and a coach the user is connected with is marked.
package velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.model

import k.a.d.d.b.coachprofile.CoachProfile
import k.a.d.d.b.coachprofile.CoachProfileMapper
import user.profile.UserProfile
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel

class CoachOverviewModel {

    lateinit var coachProfileRepository: CoachProfileMapper
    lateinit var userDetails: UserProfile

    fun toItems(jsonModels: List<CoachProfileJsonModel>, connectedCoachIds: List<Long>): MutableList<CoachOverviewItem> =
        coachProfileRepository.fromJsonModels(jsonModels)
            .map { it as CoachProfile }
            .filter { it.userId != userDetails.userId.toLong() }
            .map { CoachOverviewItem(it, connectedCoachIds.contains(it.memberId)) }
            .toMutableList()
}
