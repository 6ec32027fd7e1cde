/*
 * Wraps an Integer into a Single holding the same value; the two shared instances differ only in
 * the index they carry.
 */
package app.plan.sync;

import rx.Single;
import rx.functions.Func1;

/**
 * Converts an Integer to a Single containing the same Integer value.
 */
public final class IntegerToSingleMapper<T, R> implements Func1<T, R> {
  public static final IntegerToSingleMapper PLAN = new IntegerToSingleMapper(0);
  public static final IntegerToSingleMapper PLAN_INSTANCES = new IntegerToSingleMapper(1);
  public final int _index;

  public IntegerToSingleMapper(int index) {
    this._index = index;
  }

  @Override
  public final R call(T value) {
    Integer integerValue;
    Single result;
    // Index 0 (PLAN) and index 1 (PLAN_INSTANCES) take identical branches; any other index falls
    // through to throw null, which throws a NullPointerException.
    switch (this._index) {
      case 0:
        integerValue = (Integer) value;
        result = Single.just(integerValue);

        return (R) result;
      case 1:
        integerValue = (Integer) value;
        result = Single.just(integerValue);
        return (R) result;
    }
    throw null;
  }
}
