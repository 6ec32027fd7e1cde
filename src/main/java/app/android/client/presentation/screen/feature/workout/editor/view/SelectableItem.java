// An item of the workout editor that the member can select (the activity rows in selection mode).
package app.android.client.presentation.screen.feature.workout.editor.view;

public interface SelectableItem {
    boolean isSelected();

    void setSelected(boolean selected);
}
