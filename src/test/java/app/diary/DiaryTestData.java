package app.diary;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;

import java.util.Arrays;

import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.settings.App;
import app.start.AppStartTest;
import app.units.Timestamp;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.virtuagym.Virtuagym;

/** The diary tests' set-up: activities stored as the activity sync stores them, and what they read back. */
final class DiaryTestData {

    static final long DAY = 24 * 3600;

    private DiaryTestData() {
    }

    /** Stores a definition and one activity of it (of a plan instance and a club event when given). */
    static void log(int definitionId, String name, int activityId, long seconds, Long planInstance, String eventId) {
        log(definitionId, name, activityId, seconds, planInstance, eventId, 0f);
    }

    /** As above; with a weight above 0 the activity is done, its two sets lifted at that weight (or at the first and the second weight). */
    static void log(int definitionId, String name, int activityId, long seconds, Long planInstance, String eventId, float... weight) {
        ActivityDefinitionJsonModel definition = new ActivityDefinitionJsonModel();
        definition.id = definitionId;
        definition.name = name;
        definition.type = 1;
        new app.mivolin.schema.ActivityDataMapper()
                .map(new ActivityDefinitionMapper().fromJsonModels(Arrays.asList(definition))).toBlocking().value();
        ActivityJsonModel logged = new ActivityJsonModel();
        logged.actId = definitionId;
        logged.actInstId = activityId;
        logged.userId = App.settings.getUserId();
        logged.kcal = 50;
        logged.reps = Arrays.asList(10, 10);
        logged.weights = Arrays.asList(weight[0], weight[weight.length - 1]);
        logged.done = weight[0] > 0 ? 1 : 0;
        logged.timestamp = seconds;
        logged.timestampEdit = seconds;
        logged.planInstId = planInstance;
        logged.eventId = eventId;
        new ActivityDataMapper().insert(new ActivityRepository().activityMapper().fromJsonModel(logged)).toBlocking().value();
    }

    /** The first column of the first row of the query. */
    static int number(String sql, String... args) {
        try (Cursor cursor = Virtuagym.db.getWritableDatabase().rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    /** How many stored, not deleted activities of this definition lie on the day of the time. */
    static int storedOn(int definitionId, long seconds) {
        Timestamp day = Timestamp.fromSeconds(seconds);
        return number("SELECT COUNT(*) FROM actinst WHERE actdefid = ? AND deleted = 0 AND timestamp >= ? AND timestamp <= ?",
                String.valueOf(definitionId), String.valueOf(day.startOfDay().toStoredValue()),
                String.valueOf(day.endOfDay().toStoredValue()));
    }

    /** The texts the activity shows, laid out on a phone-sized screen. */
    static String shownText(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return String.join("\n", AppStartTest.visibleTexts(root));
    }
}
