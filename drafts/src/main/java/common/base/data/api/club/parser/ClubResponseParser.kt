// Reads the clubs of an API answer: the body's "result" array, one JSON model per club.
package common.base.data.api.club.parser

import app.api.response.ApiResponse
import com.google.gson.Gson
import org.json.JSONObject
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV0JsonModel

class ClubResponseParser {

    fun parse(response: ApiResponse): List<ClubV0JsonModel> {
        val result = JSONObject(response.body).optJSONArray("result") ?: return emptyList()
        return Gson().fromJson(result.toString(), Array<ClubV0JsonModel>::class.java).toList()
    }
}
