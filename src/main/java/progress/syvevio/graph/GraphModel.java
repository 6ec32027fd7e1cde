/*
 * Holds the collaborators that the graph loader classes read, and GraphData, the value those
 * loaders produce for the detail presenter. The fields start null and are set from outside; a
 * loader that reads a missing one throws an uninitialized-property error.
 */
package progress.syvevio.graph;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.List;

import user.profile.UserProfile;
import app.syvevio.dao.SyveVioSelectOperation;
import app.syvevio.storage.SyveVioDefinitionStorage;
import app.syvevio.SyveVio;
import app.syvevio.SyveVioMapper;
import app.syvevio.SyveVioValueConverter;
import syvevio.timeframe.EntrySet;
import syvevio.timeframe.Timeframe;
import syvevio.timeframe.TimeframeSelector;

import kotlin.jvm.internal.Intrinsics;

public final class GraphModel {

  public SyveVioDefinitionStorage syveVioDefinitionDataMapper;
  public SyveVioSelectOperation syveVioOldRepository;
  public UserProfile userDetails;
  public SyveVioMapper syveVioMapper;
  public SyveVioValueConverter syveVioUnitSystemConverter;
  public TimeframeSelector timeFrameSelector;

  /**
   * Result of one load; every field except delta is checked non-null on construction.
   */
  public static final class GraphData {

    public final SyveVioDefinition selectedSyveVioDefinition;
    /**
     * Entries oldest first as loaded; the given list itself is stored, not copied.
     */
    public final List<SyveVio> bodyMetrics;
    public final EntrySet graphEntries;
    /**
     * Newest minus oldest converted value, or null with fewer than two entries.
     */
    public final Float delta;
    public final Timeframe selectedTimeFrame;

    public GraphData(SyveVioDefinition selectedSyveVioDefinition,
        List<? extends SyveVio> bodyMetrics, EntrySet graphEntries, Float delta,
        Timeframe selectedTimeFrame) {
      Intrinsics.checkParameterIsNotNull(selectedSyveVioDefinition, "selectedSyveVioDefinition");
      Intrinsics.checkParameterIsNotNull(bodyMetrics, "bodyMetrics");
      Intrinsics.checkParameterIsNotNull(graphEntries, "graphEntries");
      Intrinsics.checkParameterIsNotNull(selectedTimeFrame, "selectedTimeFrame");
      this.selectedSyveVioDefinition = selectedSyveVioDefinition;
      this.bodyMetrics = (List<SyveVio>) bodyMetrics;
      this.graphEntries = graphEntries;
      this.delta = delta;
      this.selectedTimeFrame = selectedTimeFrame;
    }
  }
}
