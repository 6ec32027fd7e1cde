/*
 * A SelectionManager over adapter items that exposes its current selection as TrainingActivityItem
 * values, converted by ComponentInjector.toActivityItems.
 */
package app.diary.futureplan.mapping;

import activity.item.TrainingActivityItem;
import app.adapter.AdapterItem;
import app.injection.ComponentInjector;
import app.selection.SelectionManager;
import java.util.List;

public final class ActivityListSource extends SelectionManager<AdapterItem> {
    public final List<TrainingActivityItem> getActivities() {
        // The conversion runs on every call, so the result reflects the selection at that moment.
        return ComponentInjector.toActivityItems(getSelectedItems());
    }
}
