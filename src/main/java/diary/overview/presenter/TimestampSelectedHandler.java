/*
 * Callback for a chosen activity. It builds a diary item from the activity's timestamp with a
 * fixed count argument of 1, closes the calendar, loads that day with the item, and shows a
 * confirmation for it.
 */
package diary.overview.presenter;

import app.activity.mapping.Activity2;
import app.diary.timeline.DiaryItem;
import app.units.Timestamp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimestampSelectedHandler extends Lambda<Unit> implements Function1<Activity2, Unit> {
  public final DiaryOverviewPresenter presenter;

  public TimestampSelectedHandler(DiaryOverviewPresenter diaryPresenter) {
    super(1);
    this.presenter = diaryPresenter;
  }

  @Override
  public Unit invoke(Activity2 activity2) {
    Activity2 activity = activity2;
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    Timestamp timestamp = activity.timestamp;
    // An activity without a timestamp is not skipped. throwNpe raises a NullPointerException
    // before the calendar or any presenter state is touched.
    if (timestamp != null) {
      DiaryItem diaryDay =
          new DiaryItem(timestamp, 0, 1, 0L, null, null, null, 122, null);
      DiaryOverviewPresenter diaryPresenter = this.presenter;
      diaryPresenter.closeCalendar();
      diaryPresenter.loadItemsForDay(diaryDay.timestamp, diaryDay);
      diaryPresenter.showConfirmation(diaryDay);
      return Unit.INSTANCE;
    }
    Intrinsics.throwNpe();
    throw null;
  }
}
