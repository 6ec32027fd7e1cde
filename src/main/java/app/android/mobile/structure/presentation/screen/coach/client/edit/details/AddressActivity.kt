// The coach's edit screen for the selected client's address.
package app.android.mobile.structure.presentation.screen.coach.client.edit.details

import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Supplies only the title and the address fields; loading, showing and saving the client are done
 * by the base class.
 */
class AddressActivity : ClientDetailsEditActivity() {

    override val screenTitle = R.string.client_info_address

    /**
     * The base class pairs text boxes with fields by index, so this order is the on-screen order.
     * Any box left blank stores null for its part of the address.
     */
    override val fields = listOf(
        Field(R.string.client_info_street, { it.street }, { client, value -> client.street = value }),
        Field(R.string.client_info_street_extra, { it.streetExtra }, { client, value -> client.streetExtra = value }),
        Field(R.string.client_info_zip_code, { it.zipCode }, { client, value -> client.zipCode = value }),
        Field(R.string.client_info_city, { it.city }, { client, value -> client.city = value })
    )

    companion object
}
