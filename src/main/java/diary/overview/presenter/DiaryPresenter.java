/*
 * Presenter that holds the diary view, which reports the current timestamp and shows a month or a
 * day, along with a composite of Rx subscriptions.
 */
package diary.overview.presenter;

import app.presenter.BasePresenter;
import app.units.Timestamp;

public final class DiaryPresenter extends BasePresenter {

  public DiaryView view;

  public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

  public interface DiaryView {
    Timestamp getCurrentTimestamp();

    void showMonth(Timestamp timestamp);

    void showDay(Timestamp timestamp);
  }
}
