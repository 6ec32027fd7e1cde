package app.api.activity;

/**
 * Retrofit service of the activity part of the API, made by ApiServices. No code calls an endpoint of
 * it yet, so it declares none.
 */
public interface ActivityApi {
}
