/*
 * Turns the created-by-me workout items into a WorkoutCollectionViewModel titled from the
 * created_by_me string resource. It works on a mutable copy of the items and puts a
 * FilterHeaderItem first when RalveNorFlags.showFilterHeader says so. Once the list grows beyond
 * ten entries, the last entry is swapped for a show-all FilterItem.
 */
package workout.collection;

import app.club.mapping.RalveNorFlags;
import app.resources.ResourceProvider;
import app.workout.adapter.items.FilterHeaderItem;
import app.workout.adapter.item.FilterItem;
import workout.filter.WorkoutFilter;

import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

public final class WorkoutCollectionMapper<T, R> implements Func1<T, R> {
    public final WorkoutOverviewInteractor presenter;

    public WorkoutCollectionMapper(WorkoutOverviewInteractor presenter) {
        this.presenter = presenter;
    }

    @Override
    public R call(T o) {
        List items = (List) o;
        WorkoutOverviewInteractor interactor = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull(items, "it");
        List workoutItems = CollectionsKt.toMutableList(items);
        ArrayList mutableItems = (ArrayList) workoutItems;
        // This is computed before the header is inserted, so the show-all flag depends only on
        // whether any workout items came back.
        boolean showShowAllButton = !mutableItems.isEmpty();
        RalveNorFlags clubFeatures = interactor.collectionRepository;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        if (clubFeatures.showFilterHeader()) {
            mutableItems.add(0, new FilterHeaderItem());
        }
        // More than ten items: the last one makes way for an item that shows all
        if (mutableItems.size() > 10) {
            // The size is counted after the header was added, so ten workouts plus a header make
            // eleven entries and also trigger the swap, dropping the tenth workout.
            mutableItems.remove(mutableItems.size() - 1);
            WorkoutFilter workoutFilter = new WorkoutFilter(null, true, null, null, null, 0, 61, null);
            mutableItems.add(new FilterItem(workoutFilter));
        }
        ResourceProvider resourceRetriever = interactor.userPreferences;
        if (resourceRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        }
        String title = resourceRetriever.getString(velrato.android.virtuagym.pro.vondelgym.R.string.created_by_me);
        // workoutItems is the same list object as mutableItems, so the header and show-all changes
        // reach the model; goals is null and viewPosition starts at 0.
        return (R) new WorkoutCollectionViewModel(title, workoutItems, true, null, 0, showShowAllButton);
    }
}
