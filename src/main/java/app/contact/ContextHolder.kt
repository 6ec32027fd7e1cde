package app.contact

import java.io.Serializable

/** Holds the contact details that the client contact screen shows and edits. */
class ContextHolder {

    /** The app's context, for the screens that read contacts. */
    lateinit var context: android.content.Context

    /** A client's contact details: e-mail, phone numbers and postal address. */
    data class ContactDetails(
        @JvmField val email: String?,
        @JvmField val phoneLandline: String?,
        @JvmField val phoneMobile: String?,
        @JvmField val street: String?,
        @JvmField val streetExtra: String?,
        @JvmField val zipCode: String?,
        @JvmField val city: String?,
        @JvmField val countryCode: String?
    ) : Serializable
}
