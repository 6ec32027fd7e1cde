/*
 * Callback that receives a list of habit progress groups and passes it unchanged to the
 * presenter's completed-habit notifier. It returns Unit to satisfy the Kotlin function type.
 */
package diary.overview.presenter;

import app.habit.HabitCompletionNotifier;
import app.habit.model.HabitProgressGroup;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HabitCompletedHandler extends Lambda<Unit> implements Function1<List<? extends HabitProgressGroup>, Unit> {
  public final DiaryOverviewPresenter presenter;

  public HabitCompletedHandler(DiaryOverviewPresenter diaryPresenter) {
    super(1);
    this.presenter = diaryPresenter;
  }

  @Override
  public Unit invoke(List<? extends HabitProgressGroup> list) {
    List<? extends HabitProgressGroup> list2 = list;
    Intrinsics.checkParameterIsNotNull(list2, "it");
    // The notifier is read from the presenter at call time. If it was never set,
    // UninitializedPropertyAccessException is thrown and no notification happens; an empty list is
    // passed on as is.
    HabitCompletionNotifier habitCompletionNotifier = this.presenter.habitCompletedDialogInteractor;
    if (habitCompletionNotifier == null) {
      Intrinsics.throwUninitializedPropertyAccessException("habitCompletedDialogInteractor");
      throw null;
    }
    habitCompletionNotifier.notifyCompletedHabits(list2);
    return Unit.INSTANCE;
  }
}
