/*
 * flatMap step that receives the selected time frame and returns a Single that loads that frame's
 * entries for the chosen definition's type and maps them into GraphData. It keeps the previous
 * loader to reach the shared GraphModel. It also keeps the definition from the step before, since
 * the time frame value alone does not carry it.
 */
package progress.syvevio.graph;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import syvevio.timeframe.Timeframe;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class SelectedTimeFrameLoader<T, R> implements rx.functions.Func1 {

  public final TimeFrameSelectionLoader selectorLoader;
  public final SyveVioDefinition syveVioDefinition;

  @Override
  public Object call(Object o) {
    final Timeframe timeFrame = (Timeframe) o;

    final GraphModel model = selectorLoader.model;
    SyveVioDefinition selectedSyveVioDefinition = syveVioDefinition;
    Intrinsics.checkExpressionValueIsNotNull(selectedSyveVioDefinition, "selectedSyveVioDefinition");
    final SyveVioDefinition selectedSyveVioDefinition1 =
        selectedSyveVioDefinition;
    String type = selectedSyveVioDefinition1.type;
    Intrinsics.checkExpressionValueIsNotNull(type, "selectedSyveVioDefinition.type");
    Intrinsics.checkExpressionValueIsNotNull(timeFrame, "timeFrame");
    if (model == null) {
      throw null;
    }
    // The query runs only when this Single is subscribed, which flatMap does within the outer
    // chain.
    Single single = Single.create(
        new SyveVioEntriesLoader<T>(model, type, timeFrame));
    Intrinsics.checkExpressionValueIsNotNull(single, "Single.create {\n        \u2026pe, timeFrame))\n        }");
    return single.map(new GraphDataMapper<>(this, timeFrame));
  }

  public SelectedTimeFrameLoader(TimeFrameSelectionLoader timeFrameSelectionLoader,
      SyveVioDefinition syveVioDefinition) {
    this.selectorLoader = timeFrameSelectionLoader;
    this.syveVioDefinition = syveVioDefinition;
  }
}
