/*
 * An immutable adapter item that holds everything the graph row needs: the definition, an optional
 * latest entry, all entries, the day entries, a boolean flag and the timeframe.
 * BuildGraphItemsFunction fills the flag with the presenter's canLogValue result. Every argument
 * except the entry is checked for null.
 */
package app.syvevio.detail.view.adapter;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import java.util.List;

import app.syvevio.SyveVio;
import app.adapter.AdapterItem;
import syvevio.timeframe.EntrySet;
import syvevio.timeframe.Timeframe;

import kotlin.jvm.internal.Intrinsics;

public final class GraphOrListItem implements AdapterItem {
    /**
     * May be null, because the constructor checks every other argument but not this one.
     */
    public final SyveVio syveVio;
    public final List<SyveVio> bodyMetrics;
    public final SyveVioDefinition definition;
    public final EntrySet graphDayEntries;
    public final boolean selected;
    public final Timeframe timeFrame;

    public GraphOrListItem(SyveVioDefinition syveVioDefinition, SyveVio syveVio, List<SyveVio> list, EntrySet entrySet, boolean selected, Timeframe timeframe) {
        Intrinsics.checkParameterIsNotNull(syveVioDefinition, "definition");
        Intrinsics.checkParameterIsNotNull(list, "bodyMetrics");
        Intrinsics.checkParameterIsNotNull(entrySet, "graphDayEntries");
        Intrinsics.checkParameterIsNotNull(timeframe, "timeFrame");
        this.definition = syveVioDefinition;
        this.syveVio = syveVio;
        this.bodyMetrics = list;
        this.graphDayEntries = entrySet;
        this.selected = selected;
        this.timeFrame = timeframe;
    }

    @Override // app.ui.adapter.AdapterItem
    public int getViewType() {
        // View type 0 picks GraphItemDelegate in GraphAndListAdapter.
        return 0;
    }

    @Override // app.ui.adapter.AdapterItem
    public long getItemId() {
        // Every instance reports the same id, -1.
        return -1;
    }
}
