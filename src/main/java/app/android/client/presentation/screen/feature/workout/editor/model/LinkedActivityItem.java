// A row of the workout editor's list: one activity, or the activities linked into a superset, of one day; checked rows are the selection that is removed or linked.
package app.android.client.presentation.screen.feature.workout.editor.model;

import java.util.List;

import app.android.client.presentation.screen.feature.workout.editor.view.SelectableItem;
import app.diary.dortenor.DorteNor;
import app.selection.Selectable;

public final class LinkedActivityItem extends DorteNor<LinkedActivity> implements Selectable, SelectableItem {
    /** The index of the day the activities belong to. */
    public final int day;
    public boolean selected;

    public LinkedActivityItem(int day, List<LinkedActivity> activities) {
        super(activities);
        this.day = day;
    }

    @Override
    public void select() {
        selected = true;
        for (LinkedActivity activity : items) {
            activity.setChecked(true);
        }
    }

    @Override
    public void deselect() {
        selected = false;
        for (LinkedActivity activity : items) {
            activity.setChecked(false);
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            select();
        } else {
            deselect();
        }
    }
}
