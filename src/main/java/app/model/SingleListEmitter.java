package app.model;

import java.util.List;

import rx.schedulers.Schedulers;

import x2.j;
import x2.p;

public final class SingleListEmitter<Type extends j<java.lang.Number>> implements j.f {
  public final java.util.List<Type> items;
  @Override() public void call(java.lang.Object p1) {
    p singleSubscriber = (p) p1;
    if (items.isEmpty()) {
      singleSubscriber.b(java.lang.Integer.valueOf(0));
    } else {
      SizeCounter<java.lang.Integer> sizeCounter = new SizeCounter<java.lang.Integer>(this);
      j.n(items, sizeCounter)
          .l(Schedulers.io())
          .e(Schedulers.io())
          .i(singleSubscriber);
    }
  }

  public SingleListEmitter(List<? extends Type> singles) {
    super();
    this.items = ((java.util.List<Type>) (java.util.List) singles);
  }
}
