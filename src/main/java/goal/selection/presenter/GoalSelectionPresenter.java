/*
 * Holds the goal items, repository and view for goal selection; goalItems starts as Kotlin's
 * immutable empty list, so it must be replaced, not added to.
 */
package goal.selection.presenter;

import java.util.List;

import goal.selection.model.GoalItem;
import k.a.d.d.b.l.goal.GoalRepository;
import app.presenter.BasePresenter;

import kotlin.collections.EmptyList;

public final class GoalSelectionPresenter extends BasePresenter {
    public List<GoalItem> goalItems = EmptyList.INSTANCE;
    public GoalRepository goalInteractor;
    public GoalSelectionView view;

    /**
     * The view shows a given item list and is told when goals have loaded.
     */
    public interface GoalSelectionView {
        void showGoalItems(List<GoalItem> list);

        void onGoalsLoaded();
    }
}
