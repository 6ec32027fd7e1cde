package app.workout.search.di;

import javax.inject.Provider;

import app.actinst.schema.ActivityRepository;
import app.db.plan.PlanDefinitionRepository;
import app.di.component.ActivityComponent;
import app.di.providers.scope.AppComponent;
import app.core.common.structure.domain.db.clubgoal.ClubGoalSource;
import app.explore.events.AppNavigator;
import app.sync.SyncBus;
import k.a.d.d.b.clubgoal.ClubGoalMapper;
import k.a.d.d.b.l.goal.GoalRepository;
import app.resources.ResourceProvider;
import workout.collection.WorkoutListInteractor;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import workout.collection.WorkoutPreviewMapper;

/**
 * What the workout search results read through their fragment's component: the workouts of a
 * filter from the local plan definitions, their list items and the fragment's navigator.
 */
public interface WorkoutSearchComponent extends AppComponent {

    default Provider<WorkoutListInteractor> getWorkoutRepositoryProvider() {
        return () -> {
            WorkoutListInteractor interactor = new WorkoutListInteractor();
            interactor.planDefinitionRepository = planDefinitionRepository();
            interactor.workoutPreviewListItemMapper = workoutListItemFactory();
            return interactor;
        };
    }

    default PlanDefinitionRepository planDefinitionRepository() {
        return createPlanDefinitionRepository(resourceProvider());
    }

    /** The local plan definitions, each with its days of activities. */
    static PlanDefinitionRepository createPlanDefinitionRepository(ResourceProvider resources) {
        PlanDefinitionMapper mapper = new PlanDefinitionMapper();
        mapper.activityMapper = ActivityRepository.mapperForSettings();
        mapper.resourceRetriever = resources;
        PlanDefinitionRepository repository = new PlanDefinitionRepository();
        repository.planDefinitionMapper = mapper;
        return repository;
    }

    default WorkoutPreviewMapper workoutListItemFactory() {
        WorkoutPreviewMapper mapper = new WorkoutPreviewMapper();
        mapper.resourceRetriever = resourceProvider();
        return mapper;
    }

    /** The bus whose end of a sync makes the overview load its collections again. */
    default Provider<SyncBus> getEventBusProvider() {
        return SyncBus::new;
    }

    /** The goals the overview groups its workouts by: the club's goals or the default ones. */
    default GoalRepository goalRepository() {
        ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
        clubGoalMapper.userDetails = userDetails();
        ClubGoalSource clubGoalSource = new ClubGoalSource();
        clubGoalSource.userDetails = clubGoalMapper.userDetails;
        clubGoalSource.mapper = clubGoalMapper;
        GoalRepository goalRepository = new GoalRepository();
        goalRepository.clubFeatures = clubFeatures();
        goalRepository.resourceRetriever = resourceProvider();
        goalRepository.clubGoalRepository = clubGoalSource;
        return goalRepository;
    }

    default WorkoutListInteractor workoutListInteractor() {
        return getWorkoutRepositoryProvider().get();
    }

    /** The component whose resources the overview's titles come from. */
    default AppComponent getResourceProviderComponent() {
        return this;
    }

    default AppNavigator navigator() {
        return ActivityComponent.createNavigator(getActivityModule().activity, this, userDetails());
    }
}
