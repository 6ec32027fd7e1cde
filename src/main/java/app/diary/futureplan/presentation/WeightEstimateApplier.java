/*
 * RxJava action that receives activity info for a set of planned TrainingActivityItems and copies
 * known weights into them. For each ActivityInfo, it finds the first item with the same activity
 * id, then sets every set of that item's training activity to the weight of the info's first set,
 * provided that weight is positive. When at least one weight was set, it shows an explanatory
 * message, stores a mutable copy of the item list on the presenter as weightActivities, and passes
 * that copy to the view.
 */
package app.diary.futureplan.presentation;

import activity.item.TrainingActivityItem;
import app.activity.detail.ActivityInfo;
import app.activity.mapping.Activity2;
import app.activity.set.ExerciseSet;
import app.activity.training.TrainingActivity;
import app.confirmation.text.ConfirmationTextFormatter;
import app.resources.ResourceProvider;
import app.units.Weight;
import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.Iterator;
import java.util.List;
import rx.functions.Action1;
import kotlin.jvm.internal.Intrinsics;

public final class WeightEstimateApplier<T> implements Action1 {
    /**
     * Planned items whose sets are changed in place; these same objects end up in
     * weightActivities.
     */
    public final List<TrainingActivityItem> $activities;
    /**
     * Owning presenter, used for the confirmation formatter, the message and the view.
     */
    public final TrainingDetailsPresenter this$0;

    public WeightEstimateApplier(TrainingDetailsPresenter trainingDetailsPresenter, List<TrainingActivityItem> list) {
        this.this$0 = trainingDetailsPresenter;
        this.$activities = list;
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The argument must be a List of ActivityInfo; a null list fails the check that follows.
        List<ActivityInfo> list = (List) obj;
        Intrinsics.checkExpressionValueIsNotNull(list, "activityInfoList");
        // Becomes true only when at least one set actually receives a weight, and it gates all of
        // the follow-up work below.
        boolean weightsCalculated = false;
        for (ActivityInfo activityInfo : list) {
            Iterator<TrainingActivityItem> iterator = this.$activities.iterator();
            TrainingActivityItem match = null;
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                TrainingActivityItem next = iterator.next();
                long itemActivityId = next.activityId;
                // An info whose activity id is null never matches any item, so its weights are
                // ignored.
                Long activityId = activityInfo.getActivity().id;
                if (activityId != null && itemActivityId == activityId.longValue()) {
                    // Only the first item with a matching id is updated; later items that share
                    // the id keep their weights.
                    match = next;
                    break;
                }
            }
            if (match != null) {
                TrainingActivity trainingActivity = match.trainingActivity;
                if (trainingActivity != null) {
                    List<ExerciseSet> exerciseSets = trainingActivity.sets;
                    if (exerciseSets != null) {
                        // every planned set takes the weight of the first set of the matching activity
                        for (ExerciseSet exerciseSet : exerciseSets) {
                            // The info's first set is looked up again for each planned set, so
                            // every planned set gets the same weight. For example, info sets
                            // weighing 50 and 60 give every planned set 50.
                            Activity2 activity = activityInfo.activity;
                            List<ExerciseSet> activitySets;
                            ExerciseSet firstSet;
                            if (activity != null && (activitySets = activity.sets) != null) {
                                firstSet = (ExerciseSet) kotlin.collections.CollectionsKt.firstOrNull(activitySets);
                            } else {
                                firstSet = null;
                            }
                            if (firstSet != null) {
                                Weight weight = firstSet.weight;
                                // A missing weight, or one whose value is zero or less, leaves the
                                // planned set untouched and does not count as calculated.
                                if (weight != null && weight.getValue() > 0) {
                                    exerciseSet.weight = weight;
                                    weightsCalculated = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // If no weight was set, nothing is shown and weightActivities keeps its previous value.
        if (weightsCalculated) {
            TrainingDetailsPresenter trainingDetailsPresenter = this.this$0;
            ConfirmationTextFormatter confirmationTextFormatter = trainingDetailsPresenter.confirmationTextFormatter;
            if (confirmationTextFormatter != null) {
                ResourceProvider resourceProvider = confirmationTextFormatter.resourceRetriever;
                // If either late-set dependency is unset, this throws after the sets have already
                // been modified in place.
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                    throw null;
                }
                trainingDetailsPresenter.showMessage(resourceProvider.getString(R.string.weight_calculated_explanation));
                // toMutableList copies the list but not its items, so the view receives the same
                // modified objects.
                this.this$0.weightActivities = kotlin.collections.CollectionsKt.toMutableList(this.$activities);
                TrainingDetailsPresenter.access$getView(this.this$0).updateWeights(this.this$0.weightActivities);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("confirmationTextFactory");
                throw null;
            }
        }
    }
}
