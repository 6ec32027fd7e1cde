package app.auth

/**
 * What a user signs in with: e-mail (or user name) and password for basic authentication, or a
 * Facebook token with its expiry, optionally limited to a private club group.
 */
data class LoginCredentials(
    val username: String? = null,
    val password: String? = null,
    val facebookToken: String? = null,
    val facebookTokenExpiresAt: String? = null,
    val clubGroupId: Int? = null
)
