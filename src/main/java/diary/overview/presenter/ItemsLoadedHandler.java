package diary.overview.presenter;

import app.diary.data.DayWithItems;
import app.diary.timeline.DiaryDay;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Runs when a day's items finish loading: closes the calendar, reloads that day and confirms it,
 * in that order.
 */
public final class ItemsLoadedHandler extends j implements l<DayWithItems, o> {
  public final DiaryPresenter2 presenter;

  public ItemsLoadedHandler(DiaryPresenter2 diaryPresenter) {
    super(1);
    this.presenter = diaryPresenter;
  }

  @Override
  public o invoke(DayWithItems dayWithItems2) {
    DayWithItems dayWithItems = dayWithItems2;
    i.f(dayWithItems, "it");
    // The day's item count fills the third slot; the 120 mask and null arguments come from the
    // DiaryDay constructor and are kept as they stand.
    DiaryDay diaryDay =
        new DiaryDay(dayWithItems.day, 7, dayWithItems.items.size(), 0L,
            null, null, null, 120, null);
    DiaryPresenter2 diaryPresenter = this.presenter;
    diaryPresenter.closeCalendar();
    diaryPresenter.loadItemsForDay(diaryDay.timestamp, diaryDay);
    diaryPresenter.showConfirmation(diaryDay);
    return o.a;
  }
}
