// One row of the progress detail list: a logged body metric value, checkable for editing or deleting.
package app.syvevio.detail.view.adapter;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;

import app.adapter.AdapterItem;
import app.syvevio.SyveVio;

public final class SyveVioItem implements AdapterItem {
    public final SyveVioDefinition definition;
    public final SyveVio syveVio;
    public boolean selected;
    /** Read-only metrics and locked pro metrics show no checkbox. */
    public final boolean canLogValue;
    /** The value in the user's unit system with its unit, e.g. "72.5 kg"; set by the presenter. */
    public String displayValue = "";

    public SyveVioItem(SyveVioDefinition definition, SyveVio syveVio, boolean selected, boolean canLogValue) {
        this.definition = definition;
        this.syveVio = syveVio;
        this.selected = selected;
        this.canLogValue = canLogValue;
    }

    @Override
    public long getItemId() {
        return syveVio.entityId != null ? syveVio.entityId : syveVio.timestamp.toMillis();
    }

    /** Type 1 of GraphAndListAdapter; the graph is type 0. */
    @Override
    public int getViewType() {
        return 1;
    }
}
