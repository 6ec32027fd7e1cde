package app.plan.sync;

import rx.Single;
import rx.functions.Func1;

/**
 * Converts a Number to a Single containing the Integer value of the Number.
 */
public final class NumberToIntMapper<T, R> implements Func1<T, R> {
  public static final NumberToIntMapper INSTANCE = new NumberToIntMapper();

  @Override
  public final R call(T value) {
    // Narrows to int, so a long result above Integer.MAX_VALUE wraps around.
    int number = ((Number) value).intValue();
    Single result = Single.just(Integer.valueOf(number));
    return (R) result;
  }
}
