/*
 * map step that ignores the list produced by generateTimeFrames and returns the selector's
 * currently selected time frame, so it depends on those frames having been generated first, which
 * map guarantees.
 */
package progress.syvevio.graph;

import java.util.List;

import syvevio.timeframe.TimeframeSelector;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFrameProvider<T, R> implements rx.functions.Func1 {

  public final GraphModel model;

  @Override
  public Object call(Object o) {
    List list = (List) o;
    TimeframeSelector timeFrameSelector = model.timeFrameSelector;
    if (timeFrameSelector == null) {
      Intrinsics.throwUninitializedPropertyAccessException("timeFrameSelector");
      throw null;
    }
    return timeFrameSelector.getSelectedTimeFrame();
  }

  public TimeFrameProvider(GraphModel graphModel) {
    this.model = graphModel;
  }
}
