/*
 * flatMap step after the definition is loaded. It asks the model's time frame selector to generate
 * frames for that definition and takes the selected one via TimeFrameProvider. It then hands that
 * frame, with the definition, to SelectedTimeFrameLoader. Passing this loader along lets the later
 * steps reach the same GraphModel.
 */
package progress.syvevio.graph;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import syvevio.timeframe.TimeframeSelector;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class TimeFrameSelectionLoader<T, R> implements rx.functions.Func1 {

  public final GraphModel model;

  @Override
  public Object call(Object o) {
    SyveVioDefinition selectedSyveVioDefinition = (SyveVioDefinition) o;

    GraphModel model = this.model;
    SyveVioDefinition selectedSyveVioDefinition1 = selectedSyveVioDefinition;
    Intrinsics.checkExpressionValueIsNotNull(selectedSyveVioDefinition1, "selectedSyveVioDefinition");
    TimeframeSelector timeFrameSelector = model.timeFrameSelector;
    if (timeFrameSelector == null) {
      Intrinsics.throwUninitializedPropertyAccessException("timeFrameSelector");
      throw null;
    }
    Single single = timeFrameSelector.generateTimeFrames(
        selectedSyveVioDefinition1).map(new TimeFrameProvider<T, R>(model));
    Intrinsics.checkExpressionValueIsNotNull(single, "timeFrameSelector.genera\u2026.getSelectedTimeFrame() }");
    // The definition is captured here because the time frame emitted next does not include it.
    return single.flatMap(new SelectedTimeFrameLoader<T, R>(this, selectedSyveVioDefinition));
  }

  public TimeFrameSelectionLoader(GraphModel model) {
    this.model = model;
  }
}
