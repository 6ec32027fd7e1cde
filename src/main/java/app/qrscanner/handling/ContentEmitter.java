/*
 * Wraps one scanned string so that the mapper's action runs on it only when a Single built from
 * this is subscribed.
 */
package app.qrscanner.handling;

import rx.Single;
import rx.SingleSubscriber;

public final class ContentEmitter<T> implements Single.OnSubscribe {
  public final String content;
  public final ContentToSingleMapper mapper;

  public ContentEmitter(ContentToSingleMapper contentToSingleMapper, String content) {
    this.mapper = contentToSingleMapper;
    this.content = content;
  }

  /**
   * Runs again for every subscription, and the action's return value becomes the success value.
   */
  @Override
  public final void call(Object subscriber) {
    ((SingleSubscriber) subscriber).onSuccess(this.mapper.action.invoke(this.content));
  }
}
