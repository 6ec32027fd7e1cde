package app.model;

import x2.t.k_2;

public final class SizeCounter<R> implements k_2 {
  public final SingleListEmitter owner;
  @Override() public Object call(final java.lang.Object... args) {
    return java.lang.Integer.valueOf(owner.items.size());
  }
  public SizeCounter(SingleListEmitter owner) { this.owner = owner; }
}
