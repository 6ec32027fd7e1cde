/*
 * Callback for a day loaded with its items. It wraps the day and the number of loaded items in a
 * diary item, closes the calendar, loads that day with the new item, and shows a confirmation for
 * it.
 */
package diary.overview.presenter;

import app.diary.data.DayWithItems;
import app.diary.timeline.DiaryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemsLoadedHandler extends Lambda<Unit> implements Function1<DayWithItems, Unit> {
  public final DiaryOverviewPresenter presenter;

  public ItemsLoadedHandler(DiaryOverviewPresenter diaryPresenter) {
    super(1);
    this.presenter = diaryPresenter;
  }

  @Override
  public Unit invoke(DayWithItems dayWithItems2) {
    DayWithItems dayWithItems = dayWithItems2;
    Intrinsics.checkParameterIsNotNull(dayWithItems, "it");
    // Passes the size of the loaded item list, so an empty day gives 0 there; the remaining
    // arguments are fixed.
    DiaryItem diaryDay =
        new DiaryItem(dayWithItems.day, 7, dayWithItems.items.size(), 0L,
            null, null, null, 120, null);
    DiaryOverviewPresenter diaryPresenter = this.presenter;
    diaryPresenter.closeCalendar();
    diaryPresenter.loadItemsForDay(diaryDay.timestamp, diaryDay);
    diaryPresenter.showConfirmation(diaryDay);
    return Unit.INSTANCE;
  }
}
