/*
 * Callback run with the integer result of a saved measurement: it requires the edit presenter's
 * tracker bus to exist and then pushes a signal on the shared refresh subject.
 */
package app.syvevio.dialog2;

import app.core.common.structure.presentation.tracker.BaseProgressTrackerBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressRefreshAction extends Lambda<Unit> implements Function1<Integer, Unit> {

  public final SyveVioEditPresenter editor;

  @Override
  public Unit invoke(Integer progress) {
    ((Number) progress).intValue();

    if (editor.eventBus == null) {
      throw null;
    }
    BaseProgressTrackerBus.events.refreshSubject.onNext(null);
    return Unit.INSTANCE;
  }


  public ProgressRefreshAction(SyveVioEditPresenter syveVioEditPresenter) {
    super(1);
    this.editor = syveVioEditPresenter;
  }
}
