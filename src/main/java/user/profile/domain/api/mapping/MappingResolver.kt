// Asks the club API what a scanned QR text that the app does not recognise stands for
// (GET qrcode/mapping?value=...): {"mappings": [{"type", "id"}]}, e.g. a club's own code for an
// activity.
package user.profile.domain.api.mapping

import app.api.error.ApiException
import app.api.request.GetRequest
import app.auth.session.ReadOnlyTestAccountInterceptor
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

class MappingResolver {

    lateinit var apiClient: ReadOnlyTestAccountInterceptor

    /** What the code's text stands for; an error answer when the API knows no mapping for it. */
    suspend fun resolve(value: String): Response<QrCodeMappings> = withContext(Dispatchers.IO) {
        try {
            val response = apiClient.execute(QrCodeMappingRequest(value)).toBlocking().value()
            Response.success(Gson().fromJson(response.body, QrCodeMappings::class.java))
        } catch (error: ApiException) {
            Response.error(error.response.statusCode, error.response.body.orEmpty().toResponseBody("application/json".toMediaType()))
        }
    }

    /** GET qrcode/mapping?value=<the scanned text>. */
    class QrCodeMappingRequest(private val value: String) : GetRequest() {
        override fun buildUrl(): String =
            android.net.Uri.parse("qrcode/mapping").buildUpon().appendQueryParameter("value", value).build().toString()
    }

    data class QrCodeMappings(val mappings: List<Mapping> = emptyList())

    data class Mapping(val type: String, val id: Long)
}
