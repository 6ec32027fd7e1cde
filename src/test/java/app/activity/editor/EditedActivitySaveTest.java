/*
 * Drives the activity editor on one strength activity built in memory, types 12 repetitions into
 * its first set and saves, then feeds the editor's result code and intent to a fresh presenter by
 * hand. The presenter's callback hands back the stored activity, which the test compares with what
 * the repository finds for definition 731. The same presenter, given a navigator bound to a plain
 * host activity, then opens the diary for an item carrying the saved timestamp, and the test reads
 * the started intent's extras.
 */
package app.activity.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import activity.origin.LibraryDataSources;
import app.access.AccessTest;
import app.actinst.schema.ActivityRepository;
import app.activity.definition.ActivityDefinition;
import app.activity.mapping.Activity2;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.activity.strength.ComponentFactories;
import app.activity.training.TrainingActivity;
import app.diary.timeline.DiaryItem;
import app.explore.events.AppNavigator;
import app.format.Duration;
import app.search.model.SearchFilterParams;
import app.units.Distance;
import app.units.DistanceUnit;
import app.units.Speed;
import app.units.SpeedUnit;
import app.units.Timestamp;
import app.units.Weight;
import app.units.WeightUnit;
import kotlin.Unit;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.activity.editor.view.ActivityEditorActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;

/**
 * The activity editor hands its edit back to the editor's presenter (no first-commit screen hosts
 * it, so the test does): the activity, which has no time of its own, is stored now, and the diary
 * opens at an item.
 */
@RunWith(RobolectricTestRunner.class)
public class EditedActivitySaveTest {

    @Test
    public void theEditedActivityIsStoredAndTheDiaryOpensAtItsItem() throws Exception {
        ActivityDefinition definition = new ActivityDefinition();
        // The id must match the 731 given to Activity2 and to findForDefinition below, or the
        // lookup would find no row.
        definition.id = 731;
        definition.title = "Goblet squat";
        definition.defaultReps = new ArrayList<>(Arrays.asList(10));
        // One set of 10 reps at zero weight; the typed 12 must replace that 10, which the
        // assertion on sets.get(0).value checks.
        Activity2 activity = new Activity2(null, null, 731, 1, 60, null, new Duration(0, TimeUnit.SECONDS), false, 0,
                new Speed(0f, SpeedUnit.KPH), new Distance(0f, DistanceUnit.KM), null, null, null, null, null, 0, null,
                Timestamp.now(), new ArrayList<>(Arrays.asList(new ExerciseSet(10, new Weight(0f, WeightUnit.KG), SetType.REPS, 60))),
                SetType.REPS, null, null, null, null, false, "edited-1", null, true, false);
        TrainingActivity data = TrainingActivity.create(
                new SearchFilterParams(false, 0, true, true, false, true, false, Timestamp.today(), null), activity,
                TrainingActivity.Editable.create(definition));

        // the editor: 12 repetitions in the first set, then save
        ActivityEditorActivity editor = Robolectric.buildActivity(ActivityEditorActivity.class,
                ActivityEditorActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null, 0, data)).setup().get();
        ((EditText) editor.findViewById(R.id.set_value_input)).setText("12");
        // The click leaves a result code and intent on the editor's shadow, which the presenter
        // reads next.
        editor.findViewById(R.id.save_button).performClick();

        ActivityEditorPresenter presenter = new ActivityEditorPresenter();
        // LibraryDataSources is the save interactor the presenter stores the edit through.
        presenter.setEditableDataSaveInteractor(new LibraryDataSources());
        // A one-slot array lets the lambda hand out the stored activity, since a lambda can only
        // capture effectively final locals.
        Activity2[] saved = new Activity2[1];
        presenter.handleEditResult(shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent(), stored -> {
            saved[0] = stored;
            // The callback is a Kotlin function type returning Unit, so the Java lambda has to
            // return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // Polls until the callback has filled the slot, so the reads below don't race the save.
        AccessTest.waitFor(() -> saved[0] != null);

        ActivityRepository repository = new ActivityRepository();
        repository.database = ComponentFactories.createActivityComponent(editor).appComponent.database();
        // toBlocking().value() waits for the single list of rows stored for definition 731.
        List<Activity2> stored = repository.findForDefinition(System.currentTimeMillis(), 731L).toBlocking().value();
        // Exactly one row, the same one the callback reported, holding the typed 12 instead of the
        // default 10.
        assertEquals(1, stored.size());
        assertEquals(saved[0].id, stored.get(0).id);
        assertEquals(12, stored.get(0).sets.get(0).value);

        // the saved activity's item opens the diary on its day, at the item
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator starts activities from the host it is given, so the diary's intent lands
        // on the host's shadow.
        AppNavigator navigator = new AppNavigator();
        navigator.activity = host;
        presenter.setNavigator(navigator);
        // Only the timestamp comes from the save; the last assertion compares the whole item with
        // the extra by equals.
        DiaryItem item = new DiaryItem(saved[0].timestamp, 7, 1, 0L, null, null, null);
        presenter.openActivity(item);
        Intent diary = shadowOf(host).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), diary.getComponent().getClassName());
        // Compared through toMillis, so the check rests only on the instant the extra carries.
        assertEquals(item.timestamp.toMillis(), ((Timestamp) diary.getSerializableExtra("extra_start_date")).toMillis());
        assertEquals(item, diary.getSerializableExtra("extra_diary_item"));
    }
}
