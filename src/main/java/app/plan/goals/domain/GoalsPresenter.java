package app.plan.goals.domain;

import java.util.ArrayList;
import java.util.List;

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

/**
 * Holds filter state; its collaborators and view are set from outside and must be set before the
 * actions use them.
 */
public final class GoalsPresenter extends BaseListPresenter {
    public GoalRepository goalRepository;
    public EquipmentDataStore dataStore;
    public RalveNorFlags equipmentRepository;
    public PlanDefinitionInteractor planInteractor;
    public AnalyticsTracker planRepository;
    public WorkoutFilterView view;
    public List<EquipmentChoice> equipmentItems;
    public List<ClubInfo> selectedTypes;
    public List<List<Goal>> goalGroups;
    public final rx.subscriptions.CompositeSubscription subscriptions;
    public WorkoutFilter plan;

    public GoalsPresenter() {
        // Starts empty so readers never see null before items load.
        equipmentItems = new ArrayList<EquipmentChoice>();
        subscriptions = new rx.subscriptions.CompositeSubscription();
        // An empty filter; each field uses its default.
        plan = new WorkoutFilter(null, false, null, null, null, 0, 63, null);
    }
}
