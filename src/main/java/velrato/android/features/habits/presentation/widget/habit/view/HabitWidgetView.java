package velrato.android.features.habits.presentation.widget.habit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import app.actinst.schema.ActivityRepository;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.activity.detail.ActivityCalorieCalculator;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.di.component.ActivityComponent;
import app.activity.mapping.ActivityDurationCalculator;
import velrato.android.app.injection.component.HabitWidgetComponent;
import app.di.ReservedModule;
import app.explore.events.AppNavigator;
import app.analytics.events.AnalyticsTracker;
import app.units.DistanceUnit;
import app.units.SpeedUnit;
import app.units.Timestamp;
import app.units.WeightUnit;
import velrato.android.common.structure.domain.branding.PrimaryColor;
import app.format.WeightConverter;
import app.core.common.structure.domain.db.clubgoal.ClubGoalSource;
import k.a.d.d.b.clubgoal.ClubGoalMapper;
import k.a.d.d.b.l.goal.GoalRepository;
import app.ui.extensions.ViewUtils;
import app.navigation.links.ExternalLinkLauncher;
import app.navigation.links.OnFinishedListener;
import app.resources.ResourceProvider;
import velrato.android.features.base.injection.locator.ComponentLocator;
import velrato.android.features.habits.R;
import app.habit.model.Habit;
import velrato.android.features.habits.presentation.widget.habit.model.HabitWidget;
import app.display.DisplayDensityInteractor;

import kotlin.Metadata;

import dagger.internal.Preconditions;

@Metadata(bv = {1, 0, 3}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0006\u0018\u00002\u00020\u0001:\u00014B\u0011\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b.\u0010\u0006B\u0019\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u00100\u001a\u00020/\u00a2\u0006\u0004\b.\u00101B!\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u0012\u0006\u00100\u001a\u00020/\u0012\u0006\u00102\u001a\u00020\u000b\u00a2\u0006\u0004\b.\u00103J\u0017\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0007\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0017\u0010\t\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\t\u0010\u0006J\u000f\u0010\n\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\n\u0010\bJ\u001f\u0010\u000f\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\u000e\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u001d\u0010\u0013\u001a\u00020\u00042\u0006\u0010\u000e\u001a\u00020\r2\u0006\u0010\u0012\u001a\u00020\u0011\u00a2\u0006\u0004\b\u0013\u0010\u0014J'\u0010\u0018\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\u0015\u001a\u00020\u000b2\u0006\u0010\u0017\u001a\u00020\u0016H\u0002\u00a2\u0006\u0004\b\u0018\u0010\u0019J\u000f\u0010\u001a\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\u001a\u0010\bJ\u0017\u0010\u001b\u001a\u00020\u00042\u0006\u0010\u000e\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u001b\u0010\u001cJ\u001f\u0010\u001d\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\u0017\u001a\u00020\u0016H\u0002\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\u001f\u0010\u001f\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\u000e\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\u001f\u0010\u0010J\u0017\u0010 \u001a\u00020\u00042\u0006\u0010\u000e\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b \u0010\u001cJ\u0017\u0010!\u001a\u00020\u00042\u0006\u0010\u000e\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b!\u0010\u001cJ\u0017\u0010\"\u001a\u00020\u00042\u0006\u0010\u000e\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b\"\u0010\u001cJ\u0017\u0010#\u001a\u00020\u00042\u0006\u0010\u000e\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b#\u0010\u001cJ\u0017\u0010$\u001a\u00020\u00042\u0006\u0010\u000e\u001a\u00020\rH\u0002\u00a2\u0006\u0004\b$\u0010\u001cR\"\u0010&\u001a\u00020%8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b&\u0010'\u001a\u0004\b(\u0010)\"\u0004\b*\u0010+R\u0016\u0010\u0012\u001a\u00020\u00118\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u0012\u0010,R\u0016\u0010\u000e\u001a\u00020\r8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\u000e\u0010-\u00a8\u00065", d2 = {"Ldigifit/android/features/habits/presentation/widget/habit/view/HabitWidgetView;",
        "Landroid/widget/RelativeLayout;", "Landroid/content/Context;", "context", "", "init",
        "(Landroid/content/Context;)V", "initClickListener", "()V", "initView", "inject", "", "index",
        "Ldigifit/android/features/habits/presentation/widget/habit/model/HabitWidget;", "widget", "setClickListener",
        "(ILdigifit/android/features/habits/presentation/widget/habit/model/HabitWidget;)V",
        "Ldigifit/android/features/habits/presentation/widget/habit/view/HabitWidgetView$Listener;", "listener",
        "setHabitWidget",
        "(Ldigifit/android/features/habits/presentation/widget/habit/model/HabitWidget;Ldigifit/android/features/habits/presentation/widget/habit/view/HabitWidgetView$Listener;)V",
        "firstDayOfWeek", "Ldigifit/android/features/habits/domain/model/habit/HabitDay;", "habitDay", "setLabelAsDay",
        "(IILdigifit/android/features/habits/domain/model/habit/HabitDay;)V", "setStepsCallToAction",
        "updateCallToAction", "(Ldigifit/android/features/habits/presentation/widget/habit/model/HabitWidget;)V",
        "updateDayCheck", "(ILdigifit/android/features/habits/domain/model/habit/HabitDay;)V", "updateDayProgress",
        "updateDays", "updateIcon", "updateSubtitle", "updateTitle", "updateTitleClickListener",
        "Ldigifit/android/common/structure/presentation/navigation/IConnectionDevicesNavigator;", "devicesNavigator",
        "Ldigifit/android/common/structure/presentation/navigation/IConnectionDevicesNavigator;", "getDevicesNavigator",
        "()Ldigifit/android/common/structure/presentation/navigation/IConnectionDevicesNavigator;",
        "setDevicesNavigator",
        "(Ldigifit/android/common/structure/presentation/navigation/IConnectionDevicesNavigator;)V",
        "Ldigifit/android/features/habits/presentation/widget/habit/view/HabitWidgetView$Listener;",
        "Ldigifit/android/features/habits/presentation/widget/habit/model/HabitWidget;", "<init>",
        "Landroid/util/AttributeSet;", "attrs", "(Landroid/content/Context;Landroid/util/AttributeSet;)V",
        "defStyleAttr", "(Landroid/content/Context;Landroid/util/AttributeSet;I)V", "Listener", "habits_release"}, k = 1, mv = {1,
        1, 15}, pn = "", xi = 0, xs = "")
public final class HabitWidgetView extends RelativeLayout {
    public HashMap _$_findViewCache;
    public HabitWidget widget;
    public Listener listener;
    public OnFinishedListener devicesNavigator;
    
    public HabitWidgetView(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_habit, this, true);
        // Builds the devices navigator and its dependencies by hand (inlined injection)
        HabitWidgetComponent habitWidgetComponent = (HabitWidgetComponent)ComponentLocator.locate(this);
        ReservedModule reservedModule = habitWidgetComponent.reservedModule;
        AppNavigator appNavigator = new AppNavigator();
        appNavigator.activity = habitWidgetComponent.activity;
        appNavigator.userDetails = habitWidgetComponent.getUserDetails();
        ExternalLinkLauncher externalLinkLauncher = new ExternalLinkLauncher();
        Context appContext = habitWidgetComponent.appComponent.getAppContext();
        Preconditions.checkNotNull(appContext, "Cannot return null from a non-@Nullable component method");
        externalLinkLauncher.context = appContext;
        PrimaryColor primaryColor = habitWidgetComponent.appComponent.getPrimaryColor();
        Preconditions.checkNotNull(primaryColor, "Cannot return null from a non-@Nullable component method");
        externalLinkLauncher.colors = primaryColor;
        Context analyticsContext = habitWidgetComponent.appComponent.getAnalyticsContext();
        Preconditions.checkNotNull(analyticsContext, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analytics = new AnalyticsTracker(analyticsContext);
        analytics.userDetails = habitWidgetComponent.getUserDetails();
        analytics.clubFeatures = habitWidgetComponent.getClubFeatures();
        GoalRepository goalRepository = new GoalRepository();
        ResourceProvider resourceProvider = habitWidgetComponent.appComponent.getResourceProvider();
        Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
        goalRepository.resourceRetriever = resourceProvider;
        ClubGoalSource clubGoalRepository = new ClubGoalSource();
        ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
        clubGoalMapper.userDetails = habitWidgetComponent.getUserDetails();
        clubGoalRepository.mapper = clubGoalMapper;
        clubGoalRepository.userDetails = habitWidgetComponent.getUserDetails();
        goalRepository.clubGoalRepository = clubGoalRepository;
        goalRepository.clubFeatures = habitWidgetComponent.getClubFeatures();
        analytics.goalRetrieveInteractor = goalRepository;
        externalLinkLauncher.settings = analytics;
        appNavigator.externalActionHandler = externalLinkLauncher;
        Preconditions.checkNotNull(habitWidgetComponent.appComponent.getPrimaryColor(), "Cannot return null from a non-@Nullable component method");
        DisplayDensityInteractor displayDensityInteractor = new DisplayDensityInteractor();
        ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
        ActivityDefinitionMapper activityDefinitionMapper = new ActivityDefinitionMapper();
        activityDefinitionMapper.userDetails = habitWidgetComponent.getUserDetails();
        activityDefinitionRepository.activityDefinitionMapper = activityDefinitionMapper;
        ActivityRepository activityRepository = new ActivityRepository();
        activityRepository.database = habitWidgetComponent.getDatabase();
        SpeedUnit speedUnit = habitWidgetComponent.appComponent.getSpeedUnit();
        Preconditions.checkNotNull(speedUnit, "Cannot return null from a non-@Nullable component method");
        DistanceUnit distanceUnit = habitWidgetComponent.appComponent.getDistanceUnit();
        Preconditions.checkNotNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
        WeightUnit weightUnit = habitWidgetComponent.appComponent.getWeightUnit();
        Preconditions.checkNotNull(weightUnit, "Cannot return null from a non-@Nullable component method");
        ActivityCalorieCalculator activityCalorieCalculator = new ActivityCalorieCalculator();
        activityCalorieCalculator.userDetails = habitWidgetComponent.getUserDetails();
        WeightConverter weightConverter = new WeightConverter();
        activityCalorieCalculator.weightConverter = weightConverter;
        ActivityDurationCalculator activityDurationCalculator = new ActivityDurationCalculator();
        activityCalorieCalculator.durationCalculator = activityDurationCalculator;
        ActivityDurationCalculator activityDurationCalculator2 = new ActivityDurationCalculator();
        displayDensityInteractor.userDetails = habitWidgetComponent.getUserDetails();
        ResourceProvider resourceProvider2 = habitWidgetComponent.appComponent.getResourceProvider();
        Preconditions.checkNotNull(resourceProvider2, "Cannot return null from a non-@Nullable component method");
        displayDensityInteractor.resourceProvider = resourceProvider2;
        appNavigator.displayDensityInteractor = displayDensityInteractor;
        if (reservedModule == null) {
            throw null;
        }
        Preconditions.checkNotNull(appNavigator, "Cannot return null from a non-@Nullable @Provides method");
        devicesNavigator = appNavigator;
        getCachedView(R.id.title_button).setOnClickListener(new TitleClickListener(this));
    }

    public final OnFinishedListener getDevicesNavigator() {
        return devicesNavigator;
    }

    public final void setDevicesNavigator(OnFinishedListener navigator) {
        devicesNavigator = navigator;
    }

    // Looks up child views by id once and keeps them for later calls
    public View getCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    public interface Listener {
        public abstract void onHabitTitleClicked(Habit habit);
        public abstract void onDayClicked(Timestamp timestamp);
    }
}
