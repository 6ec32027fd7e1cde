package app.diary.dortenor;

import java.util.List;

import activity.item.TrainingActivityItem;
import app.selection.Selectable;

/**
 * A superset of a day's training: the activities linked to the next one, shown as one row. The
 * group is selected when all its activities are; selecting it selects them all.
 */
public class DorteNorGroup extends DorteNor<TrainingActivityItem> implements Selectable {
    /** The interaction state of the row, which its activities take on. */
    public TrainingActivityItem.ItemState state = TrainingActivityItem.ItemState.DEFAULT;
    public boolean expanded;
    public boolean animating;

    public DorteNorGroup(List<TrainingActivityItem> items) {
        super(items);
    }

    @Override
    public void select() {
        for (TrainingActivityItem item : items) {
            item.setChecked(true);
        }
    }

    @Override
    public void deselect() {
        for (TrainingActivityItem item : items) {
            item.setChecked(false);
        }
    }

    @Override
    public boolean isSelected() {
        for (TrainingActivityItem item : items) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return !items.isEmpty();
    }
}
