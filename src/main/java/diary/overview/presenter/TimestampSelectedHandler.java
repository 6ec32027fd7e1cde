package diary.overview.presenter;

import app.activity.mapping.Activity2;
import app.diary.timeline.DiaryDay;
import app.units.Timestamp;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Runs when an activity is chosen: builds a one-item day at the activity's timestamp and jumps the
 * diary to it.
 */
public final class TimestampSelectedHandler extends j implements l<Activity2, o> {
  public final DiaryPresenter2 presenter;

  public TimestampSelectedHandler(DiaryPresenter2 diaryPresenter) {
    super(1);
    this.presenter = diaryPresenter;
  }

  @Override
  public o invoke(Activity2 activity2) {
    Activity2 activity = activity2;
    i.f(activity, "activity");
    Timestamp timestamp = activity.timestamp;
    // A null activity timestamp is not handled; the call after this branch ends by throwing.
    if (timestamp != null) {
      DiaryDay diaryDay =
          new DiaryDay(timestamp, 0, 1, 0L, null, null, null, 122, null);
      DiaryPresenter2 diaryPresenter = this.presenter;
      diaryPresenter.closeCalendar();
      diaryPresenter.loadItemsForDay(diaryDay.timestamp, diaryDay);
      diaryPresenter.showConfirmation(diaryDay);
      return o.a;
    }
    i.l();
    throw null;
  }
}
