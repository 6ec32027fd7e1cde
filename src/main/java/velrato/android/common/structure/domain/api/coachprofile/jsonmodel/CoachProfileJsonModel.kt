// A coach's profile as the club API sends it (the coach finder's list and a coach's detail).
package velrato.android.common.structure.domain.api.coachprofile.jsonmodel

import org.json.JSONObject

class CoachProfileJsonModel {
    @JvmField var userId: Long = 0L
    @JvmField var memberId: Long = 0L
    @JvmField var firstName: String = ""
    @JvmField var lastName: String = ""
    @JvmField var jobTitle: String = ""
    @JvmField var thumbId: String? = null
    @JvmField var gender: String? = null
    @JvmField var bio: String? = null
    @JvmField var phone: String? = null
    @JvmField var email: String? = null
    @JvmField var link: String? = null
    @JvmField var skills: List<String>? = null
    @JvmField var products: List<CoachProfileProductJsonModel>? = null

    companion object {
        /** Reads the API's fields; an absent text is null, absent lists stay null. */
        @JvmStatic
        fun fromJson(json: JSONObject): CoachProfileJsonModel = CoachProfileJsonModel().apply {
            // optLong gives 0 when the key is absent or its value can't be read as a number.
            userId = json.optLong("user_id")
            memberId = json.optLong("member_id")
            // The three names use optString directly: an absent key gives "", but a JSON null
            // comes out as the text "null".
            firstName = json.optString("firstname")
            lastName = json.optString("lastname")
            jobTitle = json.optString("job_title")
            thumbId = text(json, "thumb_id")
            gender = text(json, "gender")
            bio = text(json, "bio")
            phone = text(json, "phone")
            email = text(json, "email")
            link = text(json, "link")
            // getString turns each element into text, so a number element comes out as its digits.
            skills = json.optJSONArray("skills")?.let { array -> (0 until array.length()).map { array.getString(it) } }
            products = json.optJSONArray("products")?.let { array ->
                (0 until array.length()).map { CoachProfileProductJsonModel.fromJson(array.getJSONObject(it)) }
            }
        }

        /**
         * isNull is true for an absent key and for an explicit JSON null, so both give null
         * instead of "" or "null".
         */
        private fun text(json: JSONObject, name: String): String? = if (json.isNull(name)) null else json.optString(name)
    }
}
