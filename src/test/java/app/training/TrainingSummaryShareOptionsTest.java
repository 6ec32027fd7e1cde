/*
 * Checks the share tiles of the training summary for one day. It stores a Bench press definition
 * and two activity instances built from the same JSON, one done and one not. A
 * TrainingSummaryPresenter is wired by hand with repositories and with calculators from a
 * component built on a bare FragmentActivity. LoadShareOptionsCoroutine then runs to completion on
 * the test thread. The tiles' order and values are checked, and so are the first muscle group and
 * the presenter's loading calls.
 */
package app.training;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.actinst.schema.ActivityRepository;
import app.activity.ActivityStoresTest;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.activity.mapping.Activity2;
import app.activity.strength.ComponentFactories;
import app.di.component.ActivityComponent;
import app.mivolin.schema.ActivityDataMapper;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.training.summary.presenter.ShareOption;
import app.training.summary.presenter.ShareOptionType;
import app.training.summary.presenter.ShareOptionsInteractor;
import app.training.summary.presenter.coroutines.LoadShareOptionsCoroutine;
import app.training.summary.presenter.coroutines.TrainingSummaryPresenter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.virtuagym.Virtuagym;

/** The training summary's share tiles (no first-commit screen shows them, so the test runs their coroutine): the day's done activities give the tiles. */
@RunWith(RobolectricTestRunner.class)
public class TrainingSummaryShareOptionsTest {

    /**
     * Both instances come from the same JSON and so share a timestamp. Only actInstId and the done
     * flag differ, which lets the count show that an undone activity is left out. The stored
     * Activity2 is returned so the caller can read its timestamp.
     */
    private static Activity2 store(ActivityRepository repository, long actInstId, boolean done) {
        ActivityJsonModel json = ActivityStoresTest.activityJson();
        json.actInstId = actInstId;
        Activity2 activity = repository.activityMapper().fromJsonModel(json);
        activity.done = done;
        // Uses the actinst ActivityDataMapper, not the mivolin one imported for definitions;
        // toBlocking().value() waits for the insert.
        new app.actinst.schema.ActivityDataMapper().insert(activity).toBlocking().value();
        return activity;
    }

    @Test
    public void theDaysDoneActivitiesGiveTheShareTiles() throws Exception {
        // A created, started and resumed host activity, needed to build the component.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityComponent component = ComponentFactories.createActivityComponent(host);
        ActivityDefinitionMapper definitionMapper = new ActivityDefinitionMapper();
        // Stores definition 101, "Bench press", and blocks until it is written.
        new ActivityDataMapper().map(definitionMapper.fromJsonModels(Arrays.asList(ActivityStoresTest.definitionJson(101, "Bench press", null)))).toBlocking().value();
        ActivityRepository activities = new ActivityRepository();
        // The repository's database is set by hand to the app's writable database, where the
        // instances are inserted.
        activities.database = Virtuagym.db.getWritableDatabase();
        Activity2 done = store(activities, 7001, true);
        store(activities, 7002, false);

        TrainingSummaryPresenter presenter = new TrainingSummaryPresenter();
        // Records every setLoadingVisible argument, in call order.
        List<Boolean> loading = new ArrayList<>();
        presenter.view = new TrainingSummaryPresenter.View() {
            @Override public void updateCalorieCounter(int calories) { }
            @Override public void setLoadingVisible(boolean visible) { loading.add(visible); }
        };
        presenter.activityRepository = activities;
        ActivityDefinitionRepository definitions = new ActivityDefinitionRepository();
        definitions.activityDefinitionMapper = definitionMapper;
        presenter.definitionRepository = definitions;
        presenter.activityDurationCalculator = component.activityDurationCalculator;
        presenter.optionsInteractor = new ShareOptionsInteractor(component.activityDurationCalculator,
                component.activityCalorieCalculator, component.resourceRetriever(), component.durationFormatter(), component.userDetails);
        // The day of the stored instances.
        presenter.day = done.timestamp;

        // runBlocking keeps the test thread waiting until the coroutine returns.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new LoadShareOptionsCoroutine(presenter, true).run(continuation));

        List<ShareOptionType> types = new ArrayList<>();
        for (ShareOption option : presenter.getShareOptions()) {
            types.add(option.getType());
        }
        assertEquals(Arrays.asList(ShareOptionType.MUSCLE_OVERVIEW, ShareOptionType.DURATION, ShareOptionType.CALORIES_BURNED,
                ShareOptionType.ACTIVITIES, ShareOptionType.WEIGHT_LIFTED, ShareOptionType.SETS_DONE), types);
        // Index 3 is ACTIVITIES. Only 7001 is done, so the value is "1" and the name is singular.
        ShareOption count = presenter.getShareOptions().get(3);
        assertEquals("1", count.getValue());
        assertEquals("Activity", count.getName());
        // Weight lifted and sets done for the single done activity.
        assertEquals("135", presenter.getShareOptions().get(4).getValue());
        assertEquals("3", presenter.getShareOptions().get(5).getValue());
        assertEquals(Arrays.asList("chest"), presenter.getMuscleGroups().get(0).primaryKeys);
        // Exactly one loading call, hiding the indicator; none shows it.
        assertEquals(Arrays.asList(false), loading);
    }
}
