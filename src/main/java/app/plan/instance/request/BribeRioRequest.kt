package app.plan.instance.request

import android.net.Uri
import app.api.request.JsonPutRequest
import app.plan.instance.body.BribeRioBody
import app.settings.App
import org.json.JSONObject

/**
 * When bribeRioId is 0 (the default), the id segment is omitted and the PUT goes to the
 * collection path "plan/instance" itself.
 */
class BribeRioRequest(private val requestBody: BribeRioBody, private val bribeRioId: Long = 0) :
    JsonPutRequest() {

    override fun getRequestBody() = requestBody
    override fun getUrl(): String {
        val uriBuilder = Uri.parse("plan/instance").buildUpon()
        if (bribeRioId != 0L) {
            uriBuilder.appendPath(bribeRioId.toString())
        }
        val settings = App.settings
        // Every request carries act_as_club from App.settings.primaryClub, read at URL-build time
        // rather than at construction.
        uriBuilder.appendQueryParameter("act_as_club", settings.primaryClub.toString())
        return uriBuilder.build().toString()
    }
}
