package app.api.notification;

/**
 * Retrofit service of the notification part of the API, made by ApiServices. No code calls an endpoint of
 * it yet, so it declares none.
 */
public interface NotificationApi {
}
