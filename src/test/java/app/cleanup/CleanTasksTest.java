/*
 * Runs the real log-out clean tasks against the app's own Robolectric database and checks both the
 * count they report and the rows they leave. The test inserts fixture rows straight into the
 * database. It wires each task's stores by hand and wraps the four tasks in one CleanEntryList.
 * Running that list once gives a single total. The table checks afterwards show which rows each
 * task removed.
 */
package app.cleanup;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.core.cleanup.CleanEntry;
import app.core.cleanup.CleanEntryList;
import app.core.data.cleanup.task.GroupsCleanTask;
import app.core.data.cleanup.task.club.ClubPlanDefinitionsCleanTask;
import app.core.data.cleanup.task.user.PlanDefinitionsCleanTask;
import app.db.misc.MiscTable;
import app.db.plan.PlanDefinitionDataSource;
import app.db.plan.PlanDefinitionStore;
import common.base.data.cleanup.task.user.UserCleanTask;
import rx.Single;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.common.structure.domain.db.group.GroupTable;

/**
 * Log-out clean-up through the real clean tasks on the app's database: each step deletes the rows
 * of its table(s), the list runs them in order and emits how many rows went.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanTasksTest {

  /**
   * The same database the tasks delete from, so rows written here are the rows they find.
   */
  private SQLiteDatabase database;

  @Before
  public void openDatabase() {
    database = Virtuagym.db.getWritableDatabase();
  }

  @Test
  public void cleanListDeletesEachTasksRowsAndCountsThem() {
    // Six rows in all: two misc rows, one group and three plans, each plan of a different kind.
    insertMisc("last_screen");
    insertMisc("last_club");
    insertGroup(7);
    // Only plan 1 has is_mine = 1. Plan 2 has a club id, and plan 3 has neither.
    insertPlan(1, null, 1);   // the user's own plan
    insertPlan(2, 12L, 0);    // a club plan
    insertPlan(3, null, 0);   // a platform plan

    // No injection runs in this test, so every task's store or data source is set by field before
    // the list is built.
    GroupsCleanTask groups = new GroupsCleanTask();
    groups.groupsStore = new GroupTable();
    PlanDefinitionsCleanTask userPlans = new PlanDefinitionsCleanTask();
    userPlans.planDefinitionDataSource = new PlanDefinitionDataSource();
    userPlans.planDefinitionStore = new PlanDefinitionStore();
    ClubPlanDefinitionsCleanTask clubPlans = new ClubPlanDefinitionsCleanTask();
    clubPlans.planDefinitionDataSource = new PlanDefinitionDataSource();
    clubPlans.planDefinitionStore = new PlanDefinitionStore();

    // The CleanEntryList is the subscription body of the Single. toBlocking().value() waits for
    // its one emitted count, and the entries are given in the order listed.
    Number deleted = Single.create(new CleanEntryList(Arrays.asList(
        new CleanEntry(new UserCleanTask()), new CleanEntry(groups), new CleanEntry(userPlans), new CleanEntry(clubPlans))))
        .toBlocking().value();

    // 5 is the six inserted rows minus the one plan that must survive.
    assertEquals(5L, deleted.longValue());
    assertEquals(0, DatabaseUtils.queryNumEntries(database, MiscTable.TABLE_NAME));
    assertEquals(0, DatabaseUtils.queryNumEntries(database, GroupTable.TABLE_NAME));
    // only the platform's plan is left
    assertEquals(1, DatabaseUtils.queryNumEntries(database, "plan"));
    // The survivor is planid 3, the plan that is neither the user's nor a club's.
    assertEquals(1, DatabaseUtils.queryNumEntries(database, "plan", "planid = 3"));
  }

  /**
   * insertOrThrow makes a rejected fixture row fail the test here instead of leaving the table
   * short.
   */
  private void insertMisc(String key) {
    ContentValues values = new ContentValues();
    values.put(MiscTable.KEY, key);
    values.put(MiscTable.VALUE, "x");
    database.insertOrThrow(MiscTable.TABLE_NAME, null, values);
  }

  private void insertGroup(int id) {
    ContentValues values = new ContentValues();
    values.put("group_id", id);
    values.put("name", "Runners");
    database.insertOrThrow(GroupTable.TABLE_NAME, null, values);
  }

  /**
   * clubId is a Long so a null club can be stored. The other columns get fixed values so the
   * insert is accepted.
   */
  private void insertPlan(long planId, Long clubId, int mine) {
    ContentValues values = new ContentValues();
    values.put("planid", planId);
    values.put("name", "Plan " + planId);
    values.put("clubid", clubId);
    values.put("difficulty", 1);
    values.put("descr", "");
    values.put("repeat", 0);
    values.put("pro", 0);
    values.put("perweek", 3);
    values.put("is_mine", mine);
    database.insertOrThrow("plan", null, values);
  }
}
