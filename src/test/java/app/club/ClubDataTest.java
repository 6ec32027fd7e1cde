/*
 * Checks club data end to end. A canned server reply goes through ClubResponseParser and
 * ClubMapper into Club objects, including feature flag records and subscribed content tags. One
 * club is stored in the club table and read back with the same mapper. Club plan definitions are
 * queried through PlanDefinitionRepository with a query built by SqlQueryBuilder. The found plans
 * are then handed to the clean task's delete step, and the test checks which rows remain.
 */
package app.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.api.response.ApiResponse;
import app.club.info.ClubInfo;
import app.club.mapping.Club;
import app.club.mapping.ClubMapper;
import app.core.data.cleanup.task.club.ClubPlanDefinitionsCleanTask;
import app.db.plan.PlanDefinitionRepository;
import app.db.plan.PlanTable;
import app.model.sql.SqlQueryBuilder;
import app.plan.definition.PlanDefinition;
import app.plan.definition.Privacy;
import common.base.data.api.club.parser.ClubResponseParser;
import feature.flags.FeatureFlagCursorMapper;
import feature.flags.FeatureFlagRecord;
import app.units.Timestamp;
import k.a.d.d.b.l.goal.Goal;
import k.a.d.d.b.subscribedcontent.SubscribedContent;
import k.a.d.d.b.subscribedcontent.SubscribedContentMapper;
import velrato.android.virtuagym.Virtuagym;

/**
 * The clubs of a server reply become Club models with their feature flags and subscribed content;
 * a club's stored plan definitions are found and deleted through the plan definition repository.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubDataTest {

  /**
   * One club with id 7 and a colour without '#'. It has a gps object, two feature flags (one true,
   * one false), one enabled device, and a subscription to club 3 for two content types.
   */
  private static final String REPLY = "{\"result\":[{\"id\":7,\"name\":\"Gym Seven\",\"domain\":\"gym7\",\"color\":\"ff0000\","
      + "\"gps_location\":{\"lat\":52.1,\"lng\":5.3},\"is_nonfitness\":true,"
      + "\"features\":{\"enable_qrcodes\":true,\"hide_app_intake_personal_info\":false},"
      + "\"enabled_devices\":[\"neo_health_go\"],"
      + "\"subscribed_content\":[{\"club_id\":3,\"content_types\":[\"plans\",\"activities\"]}]}]}";

  private SQLiteDatabase database;

  @Before
  public void openDatabase() {
    database = Virtuagym.db.getWritableDatabase();
  }

  @Test
  public void replyBecomesClubsWithFlagsAndSubscribedContent() {
    ClubMapper mapper = new ClubMapper();
    // The mapper's collaborators are fields, so they are set here by hand.
    mapper.ralveNorMapper = new FeatureFlagCursorMapper();
    mapper.clubSubscribedContentMapper = new SubscribedContentMapper();
    ApiResponse response = new ApiResponse(200, "OK", REPLY, "GET", "localhost");

    // Parses the reply into JSON models first, then maps them to clubs.
    List<Club> clubs = mapper.fromJsonModels(new ClubResponseParser().parse(response));

    assertEquals(1, clubs.size());
    Club club = clubs.get(0);
    assertEquals(7L, club.id);
    assertEquals("Gym Seven", club.name);
    // The gps object is kept as "lat,lng" text.
    assertEquals("52.1,5.3", club.gpsLocation);
    assertNotNull(club.getCoordinates());
    // A bare six-digit hex value parses, and null falls back to black. A three-digit value is
    // widened digit by digit: "#abc" becomes the same colour as "#aabbcc".
    assertEquals(Color.RED, mapper.parseColor("ff0000"));
    assertEquals(Color.BLACK, mapper.parseColor(null));
    assertEquals(Color.parseColor("#aabbcc"), mapper.parseColor("#abc"));
    // Every flag record must carry the club's id 7. The enabled ones are counted.
    int enabled = 0;
    for (FeatureFlagRecord record : club.features) {
      assertEquals(7L, record.clubId);
      if (record.enabled) {
        enabled++;
      }
    }
    // qr codes, the (inverted) personal info step and one device
    assertEquals(3, enabled);
    // One tag per content type, each made from the club id 7, the source club 3 and the type.
    assertEquals(2, club.featureTags.size());
    assertTrue(club.featureTags.contains(new SubscribedContent(7, 3, "plans")));
  }

  @Test
  public void storedClubReadsBackTheSame() {
    ClubMapper mapper = new ClubMapper();
    // No subscribed content mapper is set here, since only the club row's own columns are checked.
    mapper.ralveNorMapper = new FeatureFlagCursorMapper();
    Club club = mapper.fromJsonModels(new ClubResponseParser().parse(
        new ApiResponse(200, "OK", REPLY, "GET", "localhost"))).get(0);

    // toContentValues writes the row, and fromCursor reads it back with the same mapper.
    database.insertOrThrow("club", null, mapper.toContentValues(club));
    Club stored;
    try (Cursor cursor = database.rawQuery("SELECT * FROM club WHERE id = ?", new String[] {"7"})) {
      assertTrue(cursor.moveToFirst());
      stored = mapper.fromCursor(cursor);
    }

    assertEquals(7L, stored.id);
    assertEquals("Gym Seven", stored.name);
    assertEquals("52.1,5.3", stored.gpsLocation);
    // Capacity and active state are not in the reply, so the stored values are compared with the
    // mapped club's values, not with constants.
    assertEquals(club.capacity, stored.capacity);
    assertEquals(club.isActive, stored.isActive);
    // Opening periods and remote id are not restored from this row, so they come back empty and
    // null.
    assertTrue(stored.openingPeriods.isEmpty());
    assertNull(stored.remoteId);
  }

  @Test
  public void clubPlansAreFoundAndDeleted() {
    // Two plans of club 12 and one of club 40.
    insertPlan(1, 12L);
    insertPlan(2, 12L);
    insertPlan(3, 40L);
    PlanDefinitionRepository repository = new PlanDefinitionRepository();
    // The mapper reads only the row id, planid, name and clubid from the cursor. Every other
    // constructor argument is fixed.
    repository.planDefinitionMapper = cursor -> new PlanDefinition(
        cursor.getLong(cursor.getColumnIndexOrThrow(PlanTable.idColumn)),
        cursor.getLong(cursor.getColumnIndexOrThrow(PlanTable.planIdColumn)),
        cursor.getString(cursor.getColumnIndexOrThrow(PlanTable.nameColumn)), Timestamp.Companion.fromMillis(0L), 0, null, "",
        ClubInfo.NOVICE, 0, new Goal(1L, "strength", "Strength", false),
        Privacy.values()[0], null, new ArrayList<>(), new ArrayList<>(), 0, false, 3, false, false, false, false,
        cursor.getLong(cursor.getColumnIndexOrThrow(PlanTable.clubIdColumn)), false, false, new ArrayList<>());
    ClubPlanDefinitionsCleanTask task = new ClubPlanDefinitionsCleanTask();
    task.planDefinitionRepository = repository;

    // Builds FROM the plan table WHERE the club id column matches, bound to 12.
    SqlQueryBuilder builder = new SqlQueryBuilder();
    builder.addClause("FROM", PlanTable.TABLE);
    builder.addCondition("WHERE", PlanTable.CLUB_ID);
    builder.addArgument(12L);
    List<PlanDefinition> found = repository.findByQuery(builder.build()).toBlocking().value();
    assertEquals(2, found.size());
    // The test expects the plans in insertion order, so Plan 1 comes first.
    assertEquals("Plan 1", found.get(0).name);
    // Lookup is by remote id. 99 matches no row and gives null, while 3 finds the club 40 plan.
    assertNull(repository.findByRemoteId(99L).toBlocking().value());
    assertEquals(Long.valueOf(3L), repository.findByRemoteId(3L).toBlocking().value().remoteId);

    // The delete step is an inner class, so it is created on the task. Its Single emits how many
    // found plans it deleted.
    int deleted = task.new DeleteFoundPlanDefinitions().call(found).toBlocking().value();

    assertEquals(2, deleted);
    assertEquals(1, DatabaseUtils.queryNumEntries(database, "plan"));
    // The plan of club 40 was never found, so it is untouched.
    assertEquals(1, DatabaseUtils.queryNumEntries(database, "plan", "clubid = 40"));
  }

  /**
   * Same plan columns as the clean-up test, with is_mine always 0.
   */
  private void insertPlan(long planId, Long clubId) {
    ContentValues values = new ContentValues();
    values.put("planid", planId);
    values.put("name", "Plan " + planId);
    values.put("clubid", clubId);
    values.put("difficulty", 1);
    values.put("descr", "");
    values.put("repeat", 0);
    values.put("pro", 0);
    values.put("perweek", 3);
    values.put("is_mine", 0);
    database.insertOrThrow("plan", null, values);
  }
}
