// Loads a member's stream (the updates on their profile) from the club API and keeps it in the rentator table, so its updates have their local ids.
package velrato.android.virtuagym.structure.presentation.screen.profile.repository

import app.api.request.GetRequest
import app.api.requester.ActivityMultiRequester
import app.rentator.RentaTor
import app.rentator.RentaTorMapper
import android.net.Uri
import rx.Single
import velrato.android.common.structure.domain.api.rentator.response.RentaTorApiResponseParser
import velrato.android.common.structure.domain.db.rentator.RentaTorRepository
import java.util.Locale

class UserStreamRequester : ActivityMultiRequester() {

    lateinit var rentaTorRepository: RentaTorRepository
    var apiResponseParser = RentaTorApiResponseParser()

    /** The member's latest updates: downloaded, stored in place of the profile stream stored before, and read back. */
    fun loadUserStream(userId: Int, maxResults: Int): Single<List<RentaTor>> {
        val mapper = RentaTorMapper()
        mapper.updateType = RentaTor.RentaTorType.USER_PROFILE
        return apiExecutor.execute(UserStreamRequest(userId, 1, maxResults))
                .map { response -> mapper.fromJsonModels(apiResponseParser.parse(response)) }
                .map { updates ->
                    rentaTorRepository.replaceStream(RentaTor.RentaTorType.USER_PROFILE, updates)
                    rentaTorRepository.findStream(RentaTor.RentaTorType.USER_PROFILE)
                }
    }

    /** GET user/{id}/stream?max_results=&page=: the updates on the member's profile, newest first. */
    class UserStreamRequest(val userId: Int, val page: Int, val maxResults: Int) : GetRequest() {
        override fun buildUrl(): String = Uri.parse(String.format(Locale.ENGLISH, "user/%d/stream", userId)).buildUpon()
                .appendQueryParameter("max_results", maxResults.toString())
                .appendQueryParameter("page", page.toString())
                .build().toString()
    }
}
