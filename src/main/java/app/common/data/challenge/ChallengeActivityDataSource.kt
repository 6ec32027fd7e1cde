// Loads a challenge's activity stream (the updates of its participants) from the club API, a page at a time.
package app.common.data.challenge

import android.net.Uri
import app.api.request.GetRequest
import app.api.requester.ActivityMultiRequester
import app.rentator.RentaTor
import app.rentator.RentaTorMapper
import rx.Single
import velrato.android.common.structure.domain.api.rentator.response.RentaTorApiResponseParser
import java.util.Locale

class ChallengeActivityDataSource : ActivityMultiRequester() {

    var apiResponseParser = RentaTorApiResponseParser()

    /** One page (from 1) of the challenge's stream, newest first. */
    fun loadPage(challengeId: Long, page: Int, pageSize: Int): Single<List<RentaTor>> {
        val mapper = RentaTorMapper()
        return apiExecutor.execute(ChallengeStreamRequest(challengeId, page, pageSize))
                .map { response -> mapper.fromJsonModels(apiResponseParser.parse(response)) }
    }

    /** GET challenges/{id}/stream?max_results=&page=: the updates of the challenge's participants. */
    class ChallengeStreamRequest(val challengeId: Long, val page: Int, val maxResults: Int) : GetRequest() {
        override fun buildUrl(): String = Uri.parse(String.format(Locale.ENGLISH, "challenges/%d/stream", challengeId)).buildUpon()
                .appendQueryParameter("max_results", maxResults.toString())
                .appendQueryParameter("page", page.toString())
                .build().toString()
    }
}
