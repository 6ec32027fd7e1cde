/*
 * Declares what the workout editor screen offers to the code that drives it. It reads user input
 * and screen state: name, description, duration, the edited workout, image position, selection
 * counts and whether anything changed. It switches visible states such as loading, progress, empty
 * view, list, dialogs, snackbars and warnings. It also pushes new list contents through the show
 * and notify methods. startActivityForResult lets callers launch other screens through the view.
 * The interface imposes no call order.
 */
package app.android.client.presentation.screen.feature.workout.editor.view;

import android.content.Intent;

import java.util.List;

import app.android.client.presentation.screen.feature.workout.editor.model.EditableWorkout;
import app.android.client.presentation.screen.feature.workout.editor.model.WorkoutImageItem;
import k.a.d.d.b.l.goal.Goal;
import app.adapter.AdapterItem;

public interface WorkoutEditorView {
    void clearSelection();

    void dismissDialog();

    void finishActivity();

    /**
     * Together with getMaxSelectable and setMaxSelectable, this describes a selection limit. Any
     * enforcing is left to implementations.
     */
    int getSelectedCount();

    String getDescription();

    int getMaxSelectable();

    String getName();

    int getImagePosition();

    EditableWorkout getWorkout();

    int getWorkoutDuration();

    boolean hasChanges();

    void hideEmptyState();

    void hideList();

    void hideProgress();

    void hideSelection();

    void notifyDataSetChanged();

    void refreshList();

    void removeItemAt(int position);

    void setImagePosition(int position);

    void setMaxSelectable(int max);

    void setName(String name);

    void setTitle(String title);

    void showActivities(List<AdapterItem> items);

    void showEmptyView();

    void showExercises(List<Goal> goals);

    void showImagePosition(int position);

    void showItemMoved(int fromPosition, int toPosition);

    void showItemRemoved(int position);

    void showDorteNor(List<AdapterItem> items);

    void showLoading();

    /**
     * Takes a string resource id, unlike showSnackbar and showWarning, which take ready text.
     */
    void showMessage(int messageResId);

    void showProgress();

    void showSelectableItems(List<? extends SelectableItem> items);

    void showSnackbar(String message);

    void showUnsavedChangesDialog();

    void showWarning(String message);

    void showWorkoutDuration(int duration);

    void showWorkoutImages(List<WorkoutImageItem> images);

    void startActivityForResult(Intent intent, int requestCode);

    void updateSelectionState();
}
