package progress.syvevio.graph;

import java.util.List;

import syvevio.timeframe.TimeframeSelector;

import t1.v.c.i;

/**
 * Ignores the generated list and returns the selector's current selection, so generation must run
 * first.
 */
public final class TimeFrameProvider<T, R> implements x2.t.g<T, R> {

  public final GraphModel model;

  @Override
  public Object call(Object o) {
    List list = (List) o;
    TimeframeSelector timeFrameSelector = model.timeFrameSelector;
    if (timeFrameSelector == null) {
      i.m("timeFrameSelector");
      throw null;
    }
    return timeFrameSelector.getSelectedTimeFrame();
  }

  public TimeFrameProvider(GraphModel graphModel) {
    this.model = graphModel;
  }
}
