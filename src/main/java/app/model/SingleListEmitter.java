/*
 * Emits, as an Integer, how many singles the list holds once every one of them succeeds. It zips
 * them on the io scheduler, and SizeCounter replaces their values with the list size.
 */
package app.model;

import java.util.List;

import rx.schedulers.Schedulers;

import rx.Single;
import rx.SingleSubscriber;

public final class SingleListEmitter<Type extends Single<java.lang.Number>> implements Single.OnSubscribe {
  public final java.util.List<Type> items;
  @Override() public void call(java.lang.Object subscriber) {
    SingleSubscriber singleSubscriber = (SingleSubscriber) subscriber;
    // An empty list succeeds with 0 at once and subscribes to nothing. Otherwise a failure in any
    // single fails the subscriber.
    if (items.isEmpty()) {
      singleSubscriber.onSuccess(java.lang.Integer.valueOf(0));
    } else {
      SizeCounter<java.lang.Integer> sizeCounter = new SizeCounter<java.lang.Integer>(this);
      Single.zip(items, sizeCounter)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe(singleSubscriber);
    }
  }

  public SingleListEmitter(List<? extends Type> singles) {
    super();
    // Keeps the given list object itself, so later changes to that list change the size that
    // SizeCounter reports.
    this.items = ((java.util.List<Type>) (java.util.List) singles);
  }
}
