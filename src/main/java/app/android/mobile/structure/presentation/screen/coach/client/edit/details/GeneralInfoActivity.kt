// The coach's edit screen for the selected client's name, e-mail and phone numbers.
package app.android.mobile.structure.presentation.screen.coach.client.edit.details

import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Fills the shared client edit screen with the client's name and contact fields.
 */
class GeneralInfoActivity : ClientDetailsEditActivity() {

    override val screenTitle = R.string.client_info_general_info

    /**
     * Five boxes: first name, last name, e-mail, mobile and landline, shown and matched by index
     * in this order. No format is checked here, so the e-mail and phone numbers are saved as
     * typed, trimmed, with empty text saved as null.
     */
    override val fields = listOf(
        Field(R.string.client_info_first_name, { it.firstname }, { client, value -> client.firstname = value }),
        Field(R.string.client_info_last_name, { it.lastname }, { client, value -> client.lastname = value }),
        Field(R.string.client_info_email, { it.email }, { client, value -> client.email = value }),
        Field(R.string.client_info_phone_mobile, { it.phoneMobile }, { client, value -> client.phoneMobile = value }),
        Field(R.string.client_info_phone_landline, { it.phoneLandline }, { client, value -> client.phoneLandline = value })
    )

    companion object
}
