// Where the coach finder's coaches come from: the club API, through the remote.
package velrato.android.virtuagym.structure.presentation.coach.overview.data.remote.source

import rx.Single
import velrato.android.common.structure.domain.api.coach.remote.CoachOverviewRemote
import velrato.android.common.structure.domain.api.coachprofile.jsonmodel.CoachProfileJsonModel

class CoachOverviewDataSource {

    lateinit var remote: CoachOverviewRemote

    fun getCoaches(clubId: Long): Single<List<CoachProfileJsonModel>> = remote.getCoaches(clubId)
}
