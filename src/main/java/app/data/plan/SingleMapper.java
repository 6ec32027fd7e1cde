/*
 * Identity function that hands back the nested Single so flatMap can unwrap it.
 */
package app.data.plan;

import rx.Single;

import rx.functions.Func1;

public final class SingleMapper<T, R> implements Func1 {
  public static final SingleMapper INSTANCE = new SingleMapper();

  @Override
  public Object call(Object t) {
    Single single = (Single) t;
    return single;
  }
}
