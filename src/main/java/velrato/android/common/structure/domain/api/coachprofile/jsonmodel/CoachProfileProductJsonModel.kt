// One of a coach's products as the club API sends it: its name, its price (a decimal text) and the currency's sign.
package velrato.android.common.structure.domain.api.coachprofile.jsonmodel

import org.json.JSONObject

class CoachProfileProductJsonModel {
    @JvmField var name: String? = null
    @JvmField var price: String = ""
    @JvmField var currencySign: String? = null

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject): CoachProfileProductJsonModel = CoachProfileProductJsonModel().apply {
            name = json.optString("name")
            price = json.optString("price")
            currencySign = json.optString("currency_sign")
        }
    }
}
