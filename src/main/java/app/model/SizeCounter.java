/*
 * Zip function that ignores the combined values and returns the owner's item count at call time as
 * an Integer.
 */
package app.model;

import rx.functions.FuncN;

public final class SizeCounter<R> implements FuncN {
  public final SingleListEmitter owner;
  @Override() public Object call(final java.lang.Object... args) {
    return java.lang.Integer.valueOf(owner.items.size());
  }
  public SizeCounter(SingleListEmitter owner) { this.owner = owner; }
}
