package app.api.training;

/**
 * Retrofit service of the training part of the API, made by ApiServices. No code calls an endpoint of
 * it yet, so it declares none.
 */
public interface TrainingApi {
}
