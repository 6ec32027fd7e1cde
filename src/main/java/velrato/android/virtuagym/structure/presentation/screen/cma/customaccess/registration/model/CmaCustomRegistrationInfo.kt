package velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.model

import java.io.Serializable

/**
 * What a member entered while registering in the club's own app, handed between the registration
 * screens in an intent: the e-mail address and password, and the name of the club to connect to.
 */
data class CmaCustomRegistrationInfo(
    val email: String,
    val password: String,
    val clubName: String
) : Serializable
