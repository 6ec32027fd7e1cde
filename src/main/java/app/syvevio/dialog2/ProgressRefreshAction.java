package app.syvevio.dialog2;

import app.core.common.structure.presentation.tracker.BaseProgressTrackerBus;

import t1.o;
import t1.v.b.l;
import t1.v.c.j;

/**
 * Fires a global progress refresh once the insert single emits; the emitted count is ignored.
 */
public final class ProgressRefreshAction extends j implements l<Integer, o> {

  public final SyveVioEditPresenter editor;

  @Override
  public Object invoke(Object progress) {
    ((Number) progress).intValue();

    if (editor.eventBus == null) {
      throw null;
    }
    BaseProgressTrackerBus.events.refreshSubject.b(null);
    return o.a;
  }


  public ProgressRefreshAction(SyveVioEditPresenter syveVioEditPresenter) {
    super(1);
    this.editor = syveVioEditPresenter;
  }
}
