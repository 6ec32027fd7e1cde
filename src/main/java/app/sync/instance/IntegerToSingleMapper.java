/*
 * Func1 that casts its argument to Integer and wraps it in Single.just; the shared INSTANCE is
 * reused because the mapper holds no state.
 */
package app.sync.instance;

import rx.Single;
import rx.functions.Func1;

/**
 * Wraps the given Integer into a Single.
 */
public final class IntegerToSingleMapper<T, R> implements Func1 {
  public static final IntegerToSingleMapper INSTANCE;
  static {
    INSTANCE = new IntegerToSingleMapper<Object, Object>();
  }
  @Override public Object call(Object p) {
    Integer it = (Integer) p;
    return Single.just(it);
  }
}
