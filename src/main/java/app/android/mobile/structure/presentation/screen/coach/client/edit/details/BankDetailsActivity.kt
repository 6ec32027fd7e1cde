// The coach's edit screen for the selected client's bank details.
package app.android.mobile.structure.presentation.screen.coach.client.edit.details

import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Fills the shared client edit screen with the client's bank-details fields.
 */
class BankDetailsActivity : ClientDetailsEditActivity() {

    override val screenTitle = R.string.client_info_bank_details

    /**
     * Three boxes, in this order. A box left empty or holding only spaces clears the stored value
     * to null when saved.
     */
    override val fields = listOf(
        Field(R.string.client_info_account_holder, { it.accountHolder }, { client, value -> client.accountHolder = value }),
        Field(R.string.client_info_account_number, { it.accountNumber }, { client, value -> client.accountNumber = value }),
        Field(R.string.client_info_account_place, { it.accountPlace }, { client, value -> client.accountPlace = value })
    )

    companion object
}
