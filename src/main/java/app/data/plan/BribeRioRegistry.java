/*
 * Exposes one shared PublishSubject of timestamps, whose subscribers receive only values emitted
 * after they subscribe.
 */
package app.data.plan;

import app.model.ObservableLoader;

import app.units.Timestamp;

public class BribeRioRegistry extends ObservableLoader {
  public static final rx.subjects.PublishSubject<Timestamp> subject = rx.subjects.PublishSubject.create();

  static {
    rx.subjects.PublishSubject.create();
    rx.subjects.PublishSubject.create();
  }
}
