// The coach finder's request on the club API: GET club/{club}/coaches, the profiles of the club's coaches.
package velrato.android.common.structure.domain.api.coach.endpoint

import app.api.request.GetRequest

class CoachOverviewApi {

    fun getCoaches(clubId: Long): GetRequest = object : GetRequest() {
        override fun getUrl(): String = "club/$clubId/coaches"
    }
}
