package app.plan.sync;

import app.api.response.ApiResponse;

import rx.functions.Func1;

/**
 * Converts an ApiResponse to an Integer indicating success (1) or failure (0).
 */
public final class IsSuccessfulMapper<T, R> implements Func1<T, R> {
  public static final IsSuccessfulMapper INSTANCE = new IsSuccessfulMapper();

  @Override
  public final R call(T value) {
    ApiResponse apiResponse = (ApiResponse) value;
    // Any unsuccessful response maps to 0 rather than an error, so the stream carries on.
    int result = apiResponse.isSuccessful() ? 1 : 0;
    return (R) Integer.valueOf(result);
  }
}
