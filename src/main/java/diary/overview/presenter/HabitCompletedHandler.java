package diary.overview.presenter;

import app.habit.HabitCompletionNotifier;
import app.habit.progress.HabitProgressGroup;

import java.util.List;

import t1.o;
import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Forwards completed habit groups to the completion notifier so it can show its dialog.
 */
public final class HabitCompletedHandler extends j implements l<List<? extends HabitProgressGroup>, o> {
  public final DiaryPresenter2 presenter;

  public HabitCompletedHandler(DiaryPresenter2 diaryPresenter) {
    super(1);
    this.presenter = diaryPresenter;
  }

  @Override
  public o invoke(List<? extends HabitProgressGroup> list) {
    List<? extends HabitProgressGroup> list2 = list;
    i.f(list2, "it");
    HabitCompletionNotifier habitCompletionNotifier = this.presenter.habitCompletedDialogInteractor;
    // The notifier field is filled in late; if it is still null here the call throws before
    // anything is shown.
    if (habitCompletionNotifier == null) {
      i.m("habitCompletedDialogInteractor");
      throw null;
    }
    habitCompletionNotifier.notifyCompletedHabits(list2);
    return o.a;
  }
}
