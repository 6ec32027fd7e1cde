package app.workout.search.results;

import java.util.ArrayList;
import java.util.List;

import app.presenter.BaseListPresenter;
import app.sync.SyncBus;
import app.ui.extensions.ViewUtils;
import kotlin.Unit;
import app.ui.login.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;
import workout.browser.state.WorkoutImageModel;
import workout.collection.WorkoutCollectionViewModel;
import workout.collection.WorkoutOverviewInteractor;

/**
 * Presenter for workout search results; keeps its own list of shown workouts, matched to incoming
 * ones by title.
 */
public final class ResultsPresenter extends BaseListPresenter {

    public interface ResultsView {
        void showContent();

        void showLoader();

        void hideLoader();

        void showEmptyState();

        void showError();

        void addWorkout(WorkoutCollectionViewModel workoutToAdd);

        void updateWorkout(WorkoutCollectionViewModel workoutToUpdate);

        void removeWorkout(WorkoutCollectionViewModel workoutToRemove);

        void hideNoContent();

        void scrollToTop();
    }

    /**
     * Holds the presenter's subscriptions together so they can be handled as one group.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public SyncBus eventBus;
    public WorkoutImageModel navigator;
    public WorkoutOverviewInteractor workoutBus;
    public ResultsPresenter.ResultsView view;

    /**
     * Items are matched by title, so two workouts sharing a title are treated as one entry.
     */
    public List<WorkoutCollectionViewModel> workouts = new ArrayList<>();

    // Position of the first workout with the same title, or -1 when there is none
    public final int indexOfWorkout(WorkoutCollectionViewModel model) {
        int index = 0;
        for (WorkoutCollectionViewModel workout : workouts) {
            // A negative index means the counter wrapped past Integer.MAX_VALUE; the helper throws
            // rather than return it.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            if (Intrinsics.areEqual(workout.title, model.title)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    /** Ends the overview's loads (the fragment is paused); the next resume loads again. */
    public final void unsubscribe() {
        subscriptions.clear();
    }

    /**
     * Loads the collections of the overview (the member's own workouts, then a collection per
     * goal group) and brings the view in line with them; again when a sync has ended, as the sync
     * stores the workouts they show.
     */
    public final void loadCollections() {
        subscriptions.add(ViewUtils.subscribeSafely(ViewUtils.toObservable(workoutBus.getCollections()), new ResultsLoadedHandler(this)));
        subscriptions.add(ViewUtils.subscribeSafely(ViewUtils.toObservable(eventBus.syncFinished.take(1)), state -> {
            loadCollections();
            return Unit.INSTANCE;
        }));
    }
}
