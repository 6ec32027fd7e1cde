/*
 * Presenter for the workout filter screen. onViewCreated stores the view and the filter it was
 * opened with, then starts three loads whose results reach shared fields through the action
 * classes. Goal group counts fill goalGroups, intensity counts fill selectedTypes, and equipment
 * choices fill equipmentItems. getSelectedFilter reads these fields together with the positions
 * the view reports and builds a new filter; until a load finishes, its part falls back to none or
 * to no exclusions. All subscriptions are kept in one composite, which onDestroy clears.
 */
package app.plan.goals.domain;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ui.extensions.ViewUtils;
import rx.Single;

import app.analytics.events.AnalyticsTracker;
import k.a.d.d.b.l.goal.Goal;
import k.a.d.d.b.l.goal.GoalRepository;
import app.club.info.ClubInfo;
import app.club.mapping.RalveNorFlags;
import app.plan.equipment.data.EquipmentChoice;
import app.plan.equipment.data.EquipmentDataStore;
import app.plan.equipment.data.PlanDefinitionInteractor;
import app.presenter.BaseListPresenter;
import app.workout.filter.presentation.WorkoutFilterView;
import workout.filter.WorkoutFilter;

public final class GoalsPresenter extends BaseListPresenter {
    public GoalRepository goalRepository;
    public EquipmentDataStore dataStore;
    public RalveNorFlags equipmentRepository;
    public PlanDefinitionInteractor planInteractor;
    public AnalyticsTracker planRepository;
    /**
     * Set by onViewCreated; getSelectedFilter and the action classes use it, so it must be set
     * first.
     */
    public WorkoutFilterView view;
    public List<EquipmentChoice> equipmentItems;
    public List<ClubInfo> selectedTypes;
    public List<List<Goal>> goalGroups;
    public final rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Starts as a default filter and is replaced by the view's filter in onViewCreated; the
     * actions read its difficulty and goals to preselect items.
     */
    public WorkoutFilter plan;

    public GoalsPresenter() {
        equipmentItems = new ArrayList<EquipmentChoice>();
        subscriptions = new rx.subscriptions.CompositeSubscription();
        plan = new WorkoutFilter(null, false, null, null, null, 0, 63, null);
    }

    /**
     * Starts from the filter the view was opened with and loads what it offers: the goal groups and
     * the intensities that have workouts, and the equipment the workouts name.
     */
    public void onViewCreated(WorkoutFilterView view) {
        this.view = view;
        plan = view.getSelectedFilter();
        // The flatMap runs GoalPlanLoader on the loaded goals, and the resulting map goes to
        // GoalGroupsSelectedAction; errors are only printed.
        Single<Object> groupCounts = goalRepository.getGoals().flatMap(new GoalPlanLoader<>(this));
        subscriptions.add(groupCounts.subscribe(counts -> new GoalGroupsSelectedAction(this).invoke((Map) counts), Throwable::printStackTrace));
        List<Single<Integer>> intensityCounts = new ArrayList<>();
        // Queries are added in ClubInfo.values() order, which EquipmentSelectedAction relies on to
        // match each count to its intensity.
        for (ClubInfo difficulty : ClubInfo.values()) {
            intensityCounts.add(planInteractor.planDefinitionRepository.getPlanDefinitionCount(
                    new WorkoutFilter(null, false, difficulty, null, null, 0, 59, null), null));
        }
        subscriptions.add(ViewUtils.combine(intensityCounts)
                .subscribe(counts -> new EquipmentSelectedAction(this).invoke(counts), Throwable::printStackTrace));
        // The exclusion set is read from the filter at subscription time, so the loaded choices
        // start with those names unchecked.
        subscriptions.add(ViewUtils.prepare(dataStore.loadEquipment())
                .subscribe(new EquipmentItemsLoadedAction<>(this, plan.excludedEquipmentNames), Throwable::printStackTrace));
    }

    /** The filter as chosen: the search stays, the chosen intensity, goal group and left-out equipment apply. */
    public WorkoutFilter getSelectedFilter() {
        int intensity = view.getIntensityCount();
        // Positions are 1-based, with 0 for none. Example: selectedTypes [A, C] with position 2
        // gives C, while position 0, position 3 or a null list gives no difficulty. The goals
        // below follow the same rule.
        ClubInfo difficulty = intensity > 0 && selectedTypes != null && intensity <= selectedTypes.size() ? selectedTypes.get(intensity - 1) : null;
        int muscles = view.getMuscleCount();
        List<Goal> goals = muscles > 0 && goalGroups != null && muscles <= goalGroups.size() ? goalGroups.get(muscles - 1) : null;
        // Collects the unchecked names in list order without duplicates; an empty or not yet
        // loaded list gives an empty set.
        Set<String> excluded = new LinkedHashSet<>();
        for (EquipmentChoice choice : equipmentItems) {
            if (!choice.checked) {
                excluded.add(choice.name);
            }
        }
        // The search text, the created-by-me flag and its count are copied from the filter the
        // view was opened with.
        return new WorkoutFilter(plan.searchQuery, plan.showOnlyCreatedByMe, difficulty, goals, excluded, plan.workoutCreatedByMeCount);
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes every load so that no action runs after destruction, and it leaves
        // the composite usable.
        subscriptions.clear();
        super.onDestroy();
    }
}
