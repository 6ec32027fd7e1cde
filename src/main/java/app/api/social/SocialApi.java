package app.api.social;

/**
 * Retrofit service of the social part of the API, made by ApiServices. No code calls an endpoint of
 * it yet, so it declares none.
 */
public interface SocialApi {
}
