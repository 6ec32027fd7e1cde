package progress.syvevio.graph;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import syvevio.timeframe.TimeframeSelector;

import t1.v.c.i;

import x2.j;

/**
 * Generates the time frames for the definition, takes the selected one, then chains into loading
 * entries for it.
 */
public final class TimeFrameSelectionLoader<T, R> implements x2.t.g {

  public final GraphModel model;

  @Override
  public Object call(Object o) {
    SyveVioDefinition selectedSyveVioDefinition = (SyveVioDefinition) o;

    GraphModel model = this.model;
    SyveVioDefinition selectedSyveVioDefinition1 = selectedSyveVioDefinition;
    i.b(selectedSyveVioDefinition1, "selectedSyveVioDefinition");
    TimeframeSelector timeFrameSelector = model.timeFrameSelector;
    if (timeFrameSelector == null) {
      i.m("timeFrameSelector");
      throw null;
    }
    j single = timeFrameSelector.generateTimeFrames(
        selectedSyveVioDefinition1).d(new TimeFrameProvider<T, R>(model));
    i.b(single, "timeFrameSelector.genera\u2026.getSelectedTimeFrame() }");
    // Flat-mapped so the outer single completes with graph data, not a nested single.
    return single.c(new SelectedTimeFrameLoader<T, R>(this, selectedSyveVioDefinition));
  }

  public TimeFrameSelectionLoader(GraphModel model) {
    this.model = model;
  }
}
