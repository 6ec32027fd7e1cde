/*
 * Exercises activity definitions and logged activities on the app's own database, wiring
 * repositories, mappers and clean tasks by assigning their public fields by hand. JSON models
 * built by the two static helpers are mapped to domain objects, then stored, queried and removed,
 * and each step is checked through the stores' answers and row counts. The definition test stores
 * two definitions, one with a club id, replaces one of them, and cleans the club's definitions.
 * The activity test inserts one logged activity, reads it back, marks it deleted and runs the user
 * clean task.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.actinst.schema.ActInstTable;
import app.actinst.schema.ActivityRepository;
import app.activity.definition.ActivityDefinition;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.activity.mapping.Activity2;
import app.activity.set.SetType;
import app.core.data.cleanup.task.club.ClubActivityDefinitionsCleanTask;
import app.mivolin.schema.ActivityDataMapper;
import app.mivolin.schema.ActivityDefinitionRepository;
import app.mivolin.schema.MivoLinTable;
import fitness.activity.cleanup.UserActivitiesCleanTask;
import rx.Single;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.virtuagym.Virtuagym;

/**
 * Activity definitions and logged activities through their real mappers and stores on the app's
 * database: a downloaded definition is stored and read back, a logged activity is stored, read,
 * deleted by the user and cleaned at log-out.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStoresTest {

  private SQLiteDatabase database;

  @Before
  public void openDatabase() {
    // The writable database is used both for raw row counts and, in the second test, as the
    // repository's connection.
    database = Virtuagym.db.getWritableDatabase();
  }

  @Test
  public void downloadedDefinitionsAreStoredAndReadBack() {
    ActivityDefinitionMapper mapper = new ActivityDefinitionMapper();
    // Definition 101 has no club and 102 has club id 7; the clean task later tells them apart by
    // this.
    List<ActivityDefinition> definitions = mapper.fromJsonModels(Arrays.asList(
        definitionJson(101, "Bench press", null), definitionJson(102, "Club circuit", 7L)));
    ActivityDataMapper dataMapper = new ActivityDataMapper();

    // `map` stores the definitions and emits how many it stored: both of the two.
    assertEquals(2, dataMapper.map(definitions).toBlocking().value().intValue());

    ActivityDefinitionRepository repository = new ActivityDefinitionRepository();
    // The repository's mapper is set by hand; it reads rows through it.
    repository.activityDefinitionMapper = mapper;
    ActivityDefinition bench = repository.findByRemoteId(101).toBlocking().value();
    assertEquals("Bench press", bench.title);
    // The reps list from the model becomes the default reps, and `uses_weights` 1 becomes
    // `usesWeight`.
    assertEquals(Arrays.asList(10, 8, 6), bench.defaultReps);
    assertEquals(Arrays.asList("chest"), bench.primaryKeys);
    assertTrue(bench.usesWeight);
    // Of the three ids asked for, 999 is unknown and skipped, so two definitions come back.
    assertEquals(2, repository.getActivityDefinitions(Arrays.asList(101L, 102L, 999L)).toBlocking().value().size());
    assertNull(repository.findById(999L).toBlocking().value());
    // Each instruction string is stored as its own row, so the two lines of definition 101 give
    // two rows.
    assertEquals(2, DatabaseUtils.queryNumEntries(database, "instructions", "actdefid = 101"));

    // a second download replaces the stored definition instead of adding one
    dataMapper.saveAll(mapper.fromJsonModels(Arrays.asList(definitionJson(101, "Bench press 2", null))))
        .toBlocking().value();
    assertEquals("Bench press 2", repository.findByRemoteId(101).toBlocking().value().title);
    // Still two rows: the re-saved 101 plus 102.
    assertEquals(2, DatabaseUtils.queryNumEntries(database, MivoLinTable.tableName));

    // log-out removes only the club's definitions
    ClubActivityDefinitionsCleanTask clean = new ClubActivityDefinitionsCleanTask();
    clean.activityDefinitionRepository = repository;
    clean.activityDataMapper = dataMapper;
    // The task runs as a `Single` and emits the number of definitions removed: 1, the one with
    // club id 7, leaving 101.
    assertEquals(1L, Single.create(clean).toBlocking().value().longValue());
    assertEquals(1, DatabaseUtils.queryNumEntries(database, MivoLinTable.tableName));
  }

  @Test
  public void loggedActivityIsStoredReadDeletedAndCleaned() {
    ActivityRepository repository = new ActivityRepository();
    // The repository is given the test's database connection.
    repository.database = database;
    Activity2 activity = repository.activityMapper().fromJsonModel(activityJson());
    app.actinst.schema.ActivityDataMapper dataMapper = new app.actinst.schema.ActivityDataMapper();

    // `insert` emits the new row's local id, which the reads below look up.
    long localId = dataMapper.insert(activity).toBlocking().value();

    Activity2 stored = repository.findByLocalId(localId).toBlocking().value();
    // The model's `actId` becomes the definition id, and `kcal` becomes calories.
    assertEquals(101L, stored.actDefId);
    assertEquals(Integer.valueOf(120), stored.calories);
    assertEquals(SetType.REPS, stored.setType);
    assertEquals(3, stored.sets.size());
    // Sets come from the reps list 10, 8, 6, so the second set's value is 8.
    assertEquals(8, stored.sets.get(1).value);
    assertEquals(1, repository.findForDefinition(stored.timestamp.getMillis(), 101L).toBlocking().value().size());
    assertEquals(2, repository.getNextOrder(3, stored.timestamp).toBlocking().value().intValue());

    // Marking deleted updates one row and keeps it, flagged as deleted, as the next read shows.
    assertEquals(1, dataMapper.markDeleted(stored).toBlocking().value().intValue());
    assertTrue(repository.findByLocalId(localId).toBlocking().value().deleted);

    UserActivitiesCleanTask clean = new UserActivitiesCleanTask();
    clean.activityRepository = repository;
    // The clean task removes the one row, flagged as deleted or not, leaving the table empty.
    assertEquals(1L, Single.create(clean).toBlocking().value().longValue());
    assertEquals(0, DatabaseUtils.queryNumEntries(database, ActInstTable.tableName));
  }

  /**
   * Builds a definition model of type 1 that uses weights, with reps 10, 8, 6, the chest key and
   * two instruction lines; a null club id means the definition belongs to no club.
   */
  public static ActivityDefinitionJsonModel definitionJson(long id, String name, Long clubId) {
    ActivityDefinitionJsonModel json = new ActivityDefinitionJsonModel();
    json.id = id;
    json.name = name;
    json.club_id = clubId;
    json.type = 1;
    json.uses_weights = 1;
    json.reps = Arrays.asList(10, 8, 6);
    json.primary_muscle_groups_keys = Arrays.asList("chest");
    json.instructions = Arrays.asList("Lie down", "Push");
    return json;
  }

  /**
   * Builds a logged activity for definition 101 with three sets of reps and weights; the edit
   * timestamp equals the creation timestamp.
   */
  public static ActivityJsonModel activityJson() {
    ActivityJsonModel json = new ActivityJsonModel();
    json.actId = 101;
    json.actInstId = 5001;
    json.kcal = 120;
    json.userId = 3;
    json.reps = Arrays.asList(10, 8, 6);
    json.weights = Arrays.asList(40f, 45f, 50f);
    json.timestamp = 1_700_000_000L;
    json.timestampEdit = 1_700_000_000L;
    return json;
  }
}
