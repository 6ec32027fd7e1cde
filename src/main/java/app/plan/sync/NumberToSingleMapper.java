package app.plan.sync;

import rx.Single;
import rx.functions.Func1;

/**
 * Converts a Number to a Single containing the same Number.
 */
public final class NumberToSingleMapper<T, R> implements Func1<T, R> {
  public static final NumberToSingleMapper INSTANCE = new NumberToSingleMapper();

  @Override
  public final R call(T value) {
    // Wraps the value unchanged so it can be used inside flatMap.
    Number number = (Number) value;
    Single result = Single.just(number);
    return (R) result;
  }
}
