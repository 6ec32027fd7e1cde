package app.qrcode

import android.net.Uri
import app.util.CommonUtils
import user.profile.domain.api.mapping.MappingResolver

object QRCodeParser {

    /**
     * Returns 0 for null, one-character or non-numeric input, so 0 means "no id". For example,
     * "/42" gives 42.
     */
    fun parseId(text: String?): Long =
        if (text == null || text.length < 2) 0 else try
        {
            // Remove the '/' in front of the path and convert the id to a number.
            text.substring(1).toLong()
        } catch (throwable: NumberFormatException) {
            CommonUtils.logThrowable(throwable)
            0
        }

    /**
     * Parses the given text as a QR code content and determines which type of content this QR code
     * reflects and what data it contains.
     *
     * @param value URL associated with the QR code
     * @param mappingResolver resolves values that are not recognized locally
     * @return [QRCodeContent]
     */
    suspend fun parse(value: String?, mappingResolver: MappingResolver): QRCodeContent? =
        when {
            value == null -> null
            Uri.parse(value).scheme == "virtuagym" -> Uri.parse(value).let { uri ->
                when (uri.host) {
                    "activity" -> QRCodeContent("activity", parseId(uri.path))
                    "plan" -> QRCodeContent("plan", parseId(uri.path))
                    "bodymeasurement" -> QRCodeContent("neo_health_scale_measurement", result = uri.lastPathSegment)
                    else -> {
                        when {
                            // This checks the whole URI string, so the marker can appear anywhere.
                            // The known hosts above take precedence.
                            uri.toString().contains("qrcontent/json") -> QRCodeContent("/qrcontent/json/", result = uri.lastPathSegment)
                            else -> QRCodeContent(TYPE_DEEP_LINK, result = uri.path)
                        }
                    }
                }
            }
            // An lfconnect link is recognised only if it carries an "l" query parameter, either
            // first or later in the query.
            value.contains("lfconnect.com") && (value.contains("&l=") || value.contains("?l=")) -> QRCodeContent("lfconnect", result = value)
            else -> mappingResolver.resolve(value).let {
                when {
                    it.isSuccessful ->
                        try {
                            // A null body throws here and is caught below, giving null. Only the
                            // first mapping counts, and only an "activity" type yields content.
                            it.body()!!.mappings.ifEmpty { null }?.first()?.let {

                                when (it.type) {
                                    "activity" -> QRCodeContent("activity", it.id)
                                    else -> null
                                }
                            }
                        } catch (throwable: Exception) {
                            CommonUtils.logThrowable(throwable)
                            null
                        }
                    else -> {
                        // When the resolver call fails, https links still become "regular_link";
                        // any other unresolved text gives null.
                        if (value.startsWith("https://")) {
                            QRCodeContent("regular_link")
                        } else {
                            null
                        }
                    }
                }
            }
        }

    /**
     * The id defaults to 1, not 0, for content built without one.
     */
    data class QRCodeContent(val type: String, val id: Long = 1L, val result: String? = null)
}

private const val TYPE_DEEP_LINK = "deeplink"
