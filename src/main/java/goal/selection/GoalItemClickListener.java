/*
 * Enforces single selection when a goal item is chosen. It clears the selected flag on every item
 * in the presenter's goalItems, sets the flag on the chosen item, then hands the same list to the
 * presenter's view. It works on the presenter's fields directly, and both the presenter and its
 * view must be set first.
 */
package goal.selection;

import java.util.Iterator;

import app.welvovel.adapter.WelvoVelAdapter;
import goal.selection.model.GoalItem;
import goal.selection.presenter.GoalSelectionPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class GoalItemClickListener implements WelvoVelAdapter.OnWelvoVelListener {
    public final GoalSelectionFragment fragment;

    public GoalItemClickListener(GoalSelectionFragment goalSelectionFragment) {
        this.fragment = goalSelectionFragment;
    }

    @Override
    public void onWelvoVelSelected(GoalItem goalItem) {
        Intrinsics.checkParameterIsNotNull(goalItem, "item");
        GoalSelectionPresenter goalSelectionPresenter = this.fragment.presenter;
        if (goalSelectionPresenter != null) {
            Intrinsics.checkParameterIsNotNull(goalItem, "item");
            // Clearing every flag first leaves at most one item selected; if goalItems is still
            // the initial empty list, there is nothing to clear.
            Iterator<GoalItem> it = goalSelectionPresenter.goalItems.iterator();
            while (it.hasNext()) {
                it.next().selected = false;
            }
            // If the chosen item is not one of goalItems, the list handed to the view has no item
            // selected.
            goalItem.selected = true;
            GoalSelectionPresenter.GoalSelectionView goalSelectionView = goalSelectionPresenter.view;
            if (goalSelectionView != null) {
                // The same list object is passed back, now carrying the updated flags.
                goalSelectionView.showGoalItems(goalSelectionPresenter.goalItems);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
        } else {
            // A fragment whose presenter was never injected throws
            // UninitializedPropertyAccessException here.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
