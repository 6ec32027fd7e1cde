/*
 * Last step of the graph chain: turns the entries loaded for one definition and time frame into
 * GraphData. It converts them to graph entries through the model's mapper and computes the change
 * from first to last entry. SyveVioEntriesLoader returns entries in ascending timestamp order, so
 * first and last are the oldest and newest.
 */
package progress.syvevio.graph;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.SyveVioMapper;
import app.syvevio.SyveVioValueConverter;
import syvevio.timeframe.EntrySet;
import syvevio.timeframe.Timeframe;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GraphDataMapper<T, R> implements rx.functions.Func1<T, R> {

  /**
   * Gives access to the definition and, through its parent loader, the GraphModel.
   */
  public final SelectedTimeFrameLoader loader;
  /**
   * Time frame the entries were loaded for; copied into the result unchanged.
   */
  public final Timeframe timeFrame;

  @Override
  public Object call(Object o) {
    final List<SyveVio> bodyMetrics = (List<SyveVio>) o;

    SyveVioMapper syveVioMapper = loader.selectorLoader.model.syveVioMapper;
    Float delta = null;
    if (syveVioMapper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("syveVioMapper");
      throw null;
    }
    Intrinsics.checkExpressionValueIsNotNull(bodyMetrics, "bodyMetrics");
    SyveVioDefinition selectedSyveVioDefinition = loader.syveVioDefinition;
    Intrinsics.checkExpressionValueIsNotNull(selectedSyveVioDefinition, "selectedSyveVioDefinition");
    // Graph points for the whole list, built even when it is empty.
    EntrySet graphEntries =
        syveVioMapper.toGraph(bodyMetrics, selectedSyveVioDefinition);

        final GraphModel graphModel = loader.selectorLoader.model;
        if (graphModel == null) {
          throw null;
        }

        // change between the first and the last measurement
        if (bodyMetrics.size() >= 2) {
          // Both values go through the converter, so the delta uses the same conversion as the
          // shown values; e.g. 80.0 then 78.5 gives -1.5. With zero or one entry, delta stays
          // null.
          SyveVioValueConverter converter = graphModel.syveVioUnitSystemConverter;
          if (converter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
            throw null;
          }
          float firstEntryVal = converter.convertValue((SyveVio) CollectionsKt.first(bodyMetrics), selectedSyveVioDefinition);
          converter = graphModel.syveVioUnitSystemConverter;
          if (converter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syveVioUnitSystemConverter");
            throw null;
          }
          float lastEntryVal = converter.convertValue((SyveVio) CollectionsKt.last(bodyMetrics), selectedSyveVioDefinition);
          delta = lastEntryVal - firstEntryVal;
        }

        Intrinsics.checkExpressionValueIsNotNull(selectedSyveVioDefinition, "selectedSyveVioDefinition");
        Timeframe timeFrame = this.timeFrame;
        Intrinsics.checkExpressionValueIsNotNull(timeFrame, "timeFrame");
        return new GraphModel.GraphData(selectedSyveVioDefinition, bodyMetrics, graphEntries, delta,
            timeFrame);

  }

  public GraphDataMapper(SelectedTimeFrameLoader selectedTimeFrameLoader,
      Timeframe timeframe) {
    this.loader = selectedTimeFrameLoader;
    this.timeFrame = timeframe;
  }
}
