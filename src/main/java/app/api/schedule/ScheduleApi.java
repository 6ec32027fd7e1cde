package app.api.schedule;

/**
 * Retrofit service of the schedule part of the API, made by ApiServices. No code calls an endpoint of
 * it yet, so it declares none.
 */
public interface ScheduleApi {
}
