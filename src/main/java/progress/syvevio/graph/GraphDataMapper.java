package progress.syvevio.graph;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.SyveVioMapper;
import app.syvevio.SyveVioValueConverter;
import syvevio.timeframe.EntrySet;
import syvevio.timeframe.Timeframe;

import t1.r.k_2;
import t1.v.c.i;

/**
 * Turns the loaded measurements into graph data for the chosen definition and time frame.
 */
public final class GraphDataMapper<T, R> implements x2.t.g<T, R> {

  public final SelectedTimeFrameLoader loader;
  public final Timeframe timeFrame;

  @Override
  public Object call(Object o) {
    final List<SyveVio> bodyMetrics = (List<SyveVio>) o;

    SyveVioMapper syveVioMapper = loader.selectorLoader.model.syveVioMapper;
    Float delta = null;
    if (syveVioMapper == null) {
      i.m("syveVioMapper");
      throw null;
    }
    i.b(bodyMetrics, "bodyMetrics");
    SyveVioDefinition selectedSyveVioDefinition = loader.syveVioDefinition;
    i.b(selectedSyveVioDefinition, "selectedSyveVioDefinition");
    EntrySet graphEntries =
        syveVioMapper.toGraphEntries(bodyMetrics, selectedSyveVioDefinition);

        final GraphModel graphModel = loader.selectorLoader.model;
        if (graphModel == null) {
          throw null;
        }

        // change between the first and the last measurement
        if (bodyMetrics.size() >= 2) {
          SyveVioValueConverter converter = graphModel.syveVioUnitSystemConverter;
          if (converter == null) {
            i.m("syveVioUnitSystemConverter");
            throw null;
          }
          // Both ends go through the converter so the delta is in the user's unit system, not the
          // stored one.
          float firstEntryVal = converter.convert((SyveVio) k_2.n(bodyMetrics), selectedSyveVioDefinition);
          converter = graphModel.syveVioUnitSystemConverter;
          if (converter == null) {
            i.m("syveVioUnitSystemConverter");
            throw null;
          }
          float lastEntryVal = converter.convert((SyveVio) k_2.y(bodyMetrics), selectedSyveVioDefinition);
          // Correct sign relies on the list being oldest first, as the entries query orders by
          // timestamp ascending.
          delta = lastEntryVal - firstEntryVal;
        }

        i.b(selectedSyveVioDefinition, "selectedSyveVioDefinition");
        Timeframe timeFrame = this.timeFrame;
        i.b(timeFrame, "timeFrame");
        return new GraphModel.GraphData(selectedSyveVioDefinition, bodyMetrics, graphEntries, delta,
            timeFrame);

  }

  public GraphDataMapper(SelectedTimeFrameLoader selectedTimeFrameLoader,
      Timeframe timeframe) {
    this.loader = selectedTimeFrameLoader;
    this.timeFrame = timeframe;
  }
}
