/*
 * Brings the app's local SQLite database from whatever version is stored on the device up to the
 * schema version passed to the base class, and lists the table definitions that the base class
 * works with. getTables picks the tables for the build, with a few that differ depending on a
 * boolean resource read through hasCoachingFeatures. onUpgrade walks the versions one by one
 * inside a single transaction, and each step adds columns, creates or drops tables, fills new
 * columns or resets stored sync markers and settings. A target version at or below the stored one
 * drops five core tables and hands over to the base create path. findById is a small club lookup
 * that returns only the portal group id.
 */
package app.db.upgrade;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.domain.db.group.GroupTable;
import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import app.actinst.schema.ActInstTable;
import app.mivolin.schema.MivoLinTable;
import app.achievements.definitions.db.AchievementDefinitionTable;
import app.achievements.instances.db.AchievementInstanceColumns;
import app.syvevio.storage.SyveVioTable;
import app.syvevio.store.MetricsSchema;
import app.ixbedor.db.IxbeDorScheduleTable;
import app.ixbedor.db.IxbeDorTable;
import app.ixbedor.db.attendee.IxbeDorAttendeeTable;
import app.ixbedor.db.rating.IxbeDorRatingTable;
import app.ixbedor.db.registration.IxbeDorRegistrationTable;
import app.data.Counter;
import app.db.clubcontent.ClubSubscribedContentTable;
import app.db.ralvenor.RalveNorTable;
import app.db.clubgoal.ClubGoalTable;
import app.db.clubmember.ClubMemberTable;
import app.db.lorvatra.LorvaTraTable;
import app.db.lorvatra.SyncStatusHelper;
import app.db.heartrate.HeartRateSessionTable;
import app.db.homescreen.CustomHomeScreenSettingsTable;
import app.db.instructions.InstructionsTable;
import app.db.member.MemberPermissionTable;
import app.db.misc.MiscTable;
import app.db.navigation.NavigationItemTable;
import app.db.plan.PlanTable;
import app.db.schema.BaseSchemaHelper;
import app.db.schema.DatabaseCallback;
import app.db.schema.SqlHelper;
import app.db.schema.checkin.CheckInBarcodeTable;
import app.db.rentator.RentaTorTable;
import app.club.storage.ClubTable;
import app.device.registration.store.DeviceRegistrationStore;
import app.habit.calendar.data.HabitCalendarTable;
import app.briberio.storage.BribeRioTable;
import app.qrcode.AppConstants;
import app.settings.App;
import app.sync.ActivityCountType;
import app.units.Timestamp;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;

/**
 * Class that will create/upgrade/downgrade the local database.
 */
public class SchemaUpgradeHelper extends BaseSchemaHelper {

    /**
     * Kept from the constructor and read by hasCoachingFeatures, so it must be set before
     * getTables or onUpgrade run.
     */
    public Context context;

    /**
     * The database name comes from the caller, while the schema version is fixed here.
     */
    public SchemaUpgradeHelper(Context context, String databaseName) {
        // 118 is the schema version, and it equals the highest case in onUpgrade; a new upgrade
        // step needs a new case and this number raised to match it.
        super(context, databaseName, 118);
        this.context = context;
    }

    /**
     * Returns a new list on every call, built from the shared tables and one of two build-specific
     * groups chosen by hasCoachingFeatures.
     */
    @Override
    public List<DatabaseCallback> getTables() {
        ArrayList<DatabaseCallback> tableArrayList = new ArrayList<DatabaseCallback>();
        tableArrayList.add(new AchievementDefinitionTable());
        tableArrayList.add(new AchievementInstanceColumns());
        tableArrayList.add(new InstructionsTable());

        tableArrayList.add(new MivoLinTable());
        tableArrayList.add(new HeartRateSessionTable());
        tableArrayList.add(new ActInstTable());
        tableArrayList.add(new MetricsSchema());
        tableArrayList.add(new app.syvevio.storage.SyveVioTable());
        tableArrayList.add(new app.common.core.structure.domain.db.bodymetric.BodyMetricTable());
        tableArrayList.add(new CheckInBarcodeTable());
        tableArrayList.add(new ClubTable());
        tableArrayList.add(new RalveNorTable());
        tableArrayList.add(new ClubMemberTable());
        tableArrayList.add(new CustomHomeScreenSettingsTable());
        tableArrayList.add(new LorvaTraTable());
        tableArrayList.add(new GroupTable());
        tableArrayList.add(new NavigationItemTable());
        tableArrayList.add(new IxbeDorTable());
        tableArrayList.add(new PlanTable());
        tableArrayList.add(new BribeRioTable());
        tableArrayList.add(new RentaTorTable());
        tableArrayList.add(new MiscTable());
        tableArrayList.add(new IxbeDorScheduleTable());
        tableArrayList.add(new HabitCalendarTable());
        tableArrayList.add(new ClubGoalTable());
        tableArrayList.add(new ClubSubscribedContentTable());

        // Builds whose resource flag is true get the registration, attendee, rating, permission,
        // elritec, medical and ralvadex tables instead of the notification table, so the two
        // groups never appear together.
        if (hasCoachingFeatures()) {
            tableArrayList.add(new IxbeDorRegistrationTable());
            tableArrayList.add(new IxbeDorAttendeeTable());
            tableArrayList.add(new IxbeDorRatingTable());
            tableArrayList.add(new MemberPermissionTable());
            tableArrayList.add(new app.elritec.ElriTecTable());
            tableArrayList.add(new app.medical.MedicalInfoTable());
            tableArrayList.add(new app.ralvadex.RalvaDexTable());
        } else {
            // Builds without the coaching flag get only this extra table; step 71 in onUpgrade
            // creates a table named notification for the same kind of build.
            tableArrayList.add(new app.core.data.store.notification.NotificationTable());
        }

        return tableArrayList;
    }

    /**
     * Runs the base open logic first, then logs the version stored in the file, which helps to
     * confirm whether an upgrade has taken effect.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        CommonUtils.logDebug("onOpen: version=" + db.getVersion());
    }

    /**
     * Creation is left entirely to the base class; the steps in onUpgrade are used only for
     * existing databases.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * The base upgrade logic runs first, then the version-by-version steps below when the target
     * is higher, or the drop-and-recreate path otherwise.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // An equal or lower target falls to the else branch, which discards data in the five core
        // tables instead of migrating.
        if (newVersion > oldVersion) {
            CommonUtils.logDebug("onUpgrade: Upgrade needed: old version=" + oldVersion + ", new version=" + newVersion);

            ContentValues updateCV = new ContentValues();

            // Every step runs in one transaction. Statements sent through execSqlQuietly swallow
            // their own failures, so one failed ALTER does not stop the later steps or undo the
            // earlier ones. A throwing call such as execSqlAll or db.update, however, leaves the
            // method before setTransactionSuccessful, so the finally block rolls everything back.
            db.beginTransaction();
            try {
            // Each pass applies exactly one version step, so every step in the range runs in
            // ascending order. For example, old 70 and new 73 run cases 71, 72 and 73, in that
            // order.
            for (int i = oldVersion; i < newVersion; i++) {
                // The case label is the version being reached, not the one being left, so case 25
                // turns a version 24 database into version 25.
                int newDatabaseVersion = i + 1;
                CommonUtils.logDebug("onUpgrade: upgrading database from version " + oldVersion + " to version " + newDatabaseVersion);
                // Versions with no case of their own, such as 26, 78 or 99, fall to default, which
                // only logs and moves on to the next version.
                switch (newDatabaseVersion) {
                    // Adds two integer columns to the plan table and then gives every existing row
                    // a fixed value, 0 in the first and 1 in the second, because the update has no
                    // WHERE clause.
                    case 25:
                        execSqlQuietly(db, new StringBuilder("alter table ").append(PlanTable.COLUMNS.getTableName()).append(" add column ").append(PlanTable.COLUMNS.getFirstIntegerColumnV25()).append(" integer").toString());
                        execSqlQuietly(db, "alter table " + PlanTable.COLUMNS.getTableName() + " add column " + PlanTable.COLUMNS.getSecondIntegerColumnV25() + " integer");
                        // The updates must follow the ALTERs, since they assign values to columns
                        // that the ALTERs just added.
                        execSqlQuietly(db, "update " + PlanTable.COLUMNS.getTableName() + " set " + PlanTable.COLUMNS.getFirstIntegerColumnV25() + "=0");
                        execSqlQuietly(db, "update " + PlanTable.COLUMNS.getTableName() + " set " + PlanTable.COLUMNS.getSecondIntegerColumnV25() + "=1");
                        break;

                    // Both labels share one body, so an upgrade that crosses 27 and 28 runs it
                    // twice; on the second pass the ALTERs fail on existing columns and are only
                    // logged by execSqlQuietly.
                    case 27:
                    case 28: {
                        // The old link table and the activity instance indexes are removed before
                        // the three statements from the column holder run.
                        SqlHelper.dropTable(db, "planactinst");
                        SqlHelper.dropIndexes(db, ActInstTable.COLUMNS.getTableName());
                        execSqlQuietly(db, ActInstTable.COLUMNS.getFirstStatementV27());
                        execSqlQuietly(db, ActInstTable.COLUMNS.getSecondStatementV27());
                        execSqlQuietly(db, ActInstTable.COLUMNS.getThirdStatementV27());
                        // Each ALTER gets its own builder because appendActInstTable writes the
                        // table name and the given suffix into the builder passed in, and a
                        // builder cannot be reused once its string is taken.
                        StringBuilder builder = new StringBuilder();
                        builder.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ActInstTable.COLUMNS.getIntegerColumnV27()).append(" integer").toString());
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder2, " add column ");
                        execSqlQuietly(db, builder2.append(ActInstTable.COLUMNS.getTextColumnV27()).append(" text").toString());
                        break;
                    }

                    // SQLite fills columns added without a default with NULL, so existing plan
                    // rows have NULL timestamp, modified and deleted values until step 32 fills
                    // the modified column.
                    case 29:
                        execSqlQuietly(db, "alter table " + PlanTable.COLUMNS.getTableName() + " add column " + "timestamp" + " integer");
                        execSqlQuietly(db, "alter table " + PlanTable.COLUMNS.getTableName() + " add column modified integer");
                        execSqlQuietly(db, "alter table " + PlanTable.COLUMNS.getTableName() + " add column deleted integer");
                        break;

                    // Shared by 30 and 31 in the same way as 27 and 28; the ALTER repeats
                    // harmlessly, and removing the club sync preference twice leaves the same
                    // result.
                    case 30:
                    case 31: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ClubTable.COLUMNS.getMapImg()).append(" text").toString());
                        // The stored sync value for the club key is removed so that no earlier
                        // marker is kept once the new map image column exists.
                        App.instance.removeSyncPref(ClubTable.COLUMNS.getClub());
                        break;
                    }

                    // Seeds the MivoLin sync key and the modified column of both MivoLin and plan
                    // rows with the same fixed millisecond value, then indexes the columns that
                    // are used for lookups.
                    case 32: {
                        // The same constant is written to the sync preference and to each row, so
                        // the stored marker and the row values agree after the upgrade.
                        App.instance.putSyncLong(MivoLinTable.COLUMNS.getTableName(), 1394806823000L);
                        execSqlQuietly(db, "alter table " + MivoLinTable.COLUMNS.getTableName() + " add column modified integer");
                        ContentValues modifiedCv = new ContentValues();
                        modifiedCv.put("modified", Long.valueOf(1394806823000L));
                        // A null where-clause in db.update touches every row. Unlike
                        // execSqlQuietly, a failure here throws and the whole upgrade rolls back.
                        db.update(MivoLinTable.COLUMNS.getTableName(), modifiedCv, null, null);
                        SqlHelper.createIndexAuto(db, MivoLinTable.COLUMNS.getTableName(), "modified");
                        // The plan table's modified column comes from step 29, which any database
                        // that reaches this step has already run.
                        db.update(PlanTable.COLUMNS.getTableName(), modifiedCv, null, null);
                        SqlHelper.createIndexAuto(db, PlanTable.COLUMNS.getTableName(), "modified");
                        SqlHelper.createIndexAuto(db, PlanTable.COLUMNS.getTableName(), "timestamp");
                        SqlHelper.createIndexAuto(db, PlanTable.COLUMNS.getTableName(), "lastused");
                        SqlHelper.createIndexAuto(db, PlanTable.COLUMNS.getTableName(), PlanTable.COLUMNS.getIndexedColumnV32());
                        break;
                    }

                    // These versions changed nothing in the schema, but they are listed so that
                    // they do not reach the default branch and its log message.
                    case 33:
                    case 34:
                    case 36:
                    case 38:
                    case 57:
                    case 58:
                    case 59:
                    case 60:
                    case 61:
                    case 63:
                        // nothing to do
                        break;

                    // Creates the metrics schema table through its own onCreate, then adds two
                    // MivoLin columns and indexes three MivoLin columns.
                    case 35: {
                        new MetricsSchema().onCreate(db);
                        StringBuilder builder = new StringBuilder();
                        builder.append("alter table ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(MivoLinTable.COLUMNS.getTextColumnV35()).append(" text").toString());
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append("alter table ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder2, " add column ");
                        execSqlQuietly(db, builder2.append(MivoLinTable.COLUMNS.getIntegerColumnV35()).append(" integer").toString());
                        // The index on the integer column must come after its ALTER; without the
                        // column, index creation would fail.
                        SqlHelper.createIndexAuto(db, MivoLinTable.COLUMNS.getTableName(), MivoLinTable.COLUMNS.getFirstIndexedColumnV35());
                        SqlHelper.createIndexAuto(db, MivoLinTable.COLUMNS.getTableName(), MivoLinTable.COLUMNS.getSecondIndexedColumnV35());
                        SqlHelper.createIndexAuto(db, MivoLinTable.COLUMNS.getTableName(), MivoLinTable.COLUMNS.getIntegerColumnV35());
                        break;
                    }

                    case 37: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(MivoLinTable.COLUMNS.getTextColumnV37()).append(" text").toString());
                        break;
                    }

                    // Drops the two tables with no replacement in this step.
                    case 39:
                        SqlHelper.dropTable(db, "ixbedor");
                        SqlHelper.dropTable(db, "clubeventschedule");
                        break;

                    case 40:
                        // Fully qualified to tell this storage table apart from the imported dao
                        // SyveVioTable of the same simple name.
                        new app.syvevio.storage.SyveVioTable().onCreate(db);
                        break;

                    // Clears the stored plan sync preference and then adds an indexed integer
                    // column to the plan table; the column is added before the index is created.
                    case 41:
                        App.instance.removeSyncPref(PlanTable.COLUMNS.getTableName());
                        execSqlQuietly(db, "alter table " + PlanTable.COLUMNS.getTableName() + " add column " + PlanTable.COLUMNS.getIntegerColumnV41() + " integer");
                        SqlHelper.createIndexAuto(db, PlanTable.COLUMNS.getTableName(), PlanTable.COLUMNS.getIntegerColumnV41());
                        break;

                    // 42 and 43 share this body, which adds five text columns to the club table;
                    // crossing both versions repeats the ALTERs, and the repeats only fail and are
                    // logged.
                    case 42:
                    case 43: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ClubTable.COLUMNS.getClubInfoCoverImage()).append(" TEXT").toString());
                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder1, " add column ");
                        execSqlQuietly(db, builder1.append(ClubTable.COLUMNS.getCity()).append(" TEXT").toString());
                        StringBuilder builder3 = new StringBuilder();
                        builder3.append("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder3, " add column ");
                        execSqlQuietly(db, builder3.append(ClubTable.COLUMNS.getLang()).append(" TEXT").toString());
                        StringBuilder builder5 = new StringBuilder();
                        builder5.append("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder5, " add column ");
                        execSqlQuietly(db, builder5.append(ClubTable.COLUMNS.getAndroidApplicationId()).append(" TEXT").toString());
                        StringBuilder builder7 = new StringBuilder();
                        builder7.append("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder7, " add column ");
                        execSqlQuietly(db, builder7.append(ClubTable.COLUMNS.getIosAppId()).append(" TEXT").toString());
                        break;
                    }

                    // Creates the RentaTor and group tables from their definitions, then builds
                    // the user_info table column by column.
                    case 44: {
                        new RentaTorTable().onCreate(db);
                        new GroupTable().onCreate(db);

                        // creating user table
                        SqlHelper.TableBuilder userInfoTable = SqlHelper.newTable(db, "user_info");
                        // Constraints are stored in the builder's map under the column name before
                        // addColumn is called for that column.
                        SqlHelper.ColumnConstraint[] userIdConstraints = {SqlHelper.ColumnConstraint.UNIQUE};
                        userInfoTable.constraints.put("user_id", userIdConstraints);
                        userInfoTable.addColumn("user_id", SqlHelper.ColumnType.INTEGER);
                        // Indexes only the column just added, so this call has to come straight
                        // after the user_id addColumn and before the next addColumn.
                        userInfoTable.indexLastColumn();
                        SqlHelper.ColumnConstraint[] displayNameConstraints = {SqlHelper.ColumnConstraint.NOTNULL};
                        userInfoTable.constraints.put("user_displayname", displayNameConstraints);
                        userInfoTable.addColumn("user_displayname", SqlHelper.ColumnType.TEXT);
                        SqlHelper.ColumnConstraint[] avatarConstraints = {SqlHelper.ColumnConstraint.NOTNULL};
                        userInfoTable.constraints.put("user_avatar", avatarConstraints);
                        userInfoTable.addColumn("user_avatar", SqlHelper.ColumnType.TEXT);
                        SqlHelper.ColumnConstraint[] onlineConstraints = {SqlHelper.ColumnConstraint.NOTNULL};
                        userInfoTable.constraints.put("is_online", onlineConstraints);
                        userInfoTable.addColumn("is_online", SqlHelper.ColumnType.INTEGER);
                        // The table is sent to the database only here; before this call the
                        // builder holds only its description.
                        userInfoTable.createTable();
                        break;
                    }

                    // Adds three text columns to MivoLin, each through a fresh builder filled by
                    // appendMivoLinTable.
                    case 45: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(MivoLinTable.COLUMNS.getFirstTextColumnV45()).append(" TEXT").toString());
                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("alter table ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder1, " add column ");
                        execSqlQuietly(db, builder1.append(MivoLinTable.COLUMNS.getSecondTextColumnV45()).append(" TEXT").toString());
                        StringBuilder builder3 = new StringBuilder();
                        builder3.append("alter table ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder3, " add column ");
                        execSqlQuietly(db, builder3.append(MivoLinTable.COLUMNS.getThirdTextColumnV45()).append(" TEXT").toString());
                        break;
                    }

                    // Issues the same ALTER as the third one in step 45; when that column is
                    // already there, the error is logged by execSqlQuietly and the upgrade goes
                    // on.
                    case 46: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(MivoLinTable.COLUMNS.getThirdTextColumnV45()).append(" TEXT").toString());
                        break;
                    }

                    // Creates the navigation item table that steps 49 and 50 then work with.
                    case 47:
                        new NavigationItemTable().onCreate(db);
                        break;

                    case 48: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ClubTable.COLUMNS.getPortalGroupId()).append(" integer").toString());
                        // reset sync to refetch all data
                        App.instance.putSyncLong(ClubTable.COLUMNS.getClub(), 0L);
                        break;
                    }

                    // Adds an accent color column to clubs and a text column to activity
                    // instances, then zeroes the club and navigation sync markers.
                    case 49: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ClubTable.COLUMNS.getAccentColor()).append(" INTEGER").toString());
                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder1, " add column ");
                        execSqlQuietly(db, builder1.append(ActInstTable.COLUMNS.getTextColumnV49()).append(" TEXT").toString());
                        // reset sync to refetch all data
                        App.instance.putSyncLong(ClubTable.COLUMNS.getClub(), 0L);
                        // The navigation table gets its marker zeroed along with the club so that
                        // both keys start from 0.
                        App.instance.putSyncLong(NavigationItemTable.COMPANION.getTableName(), 0L);
                        break;
                    }

                    // Adds a club id column to navigation items and fills it for existing rows.
                    case 50:
                        execSqlQuietly(db, "alter table " + NavigationItemTable.COMPANION.getTableName() + " add column " + NavigationItemTable.COMPANION.getClubIdColumn() + " INTEGER");
                        // The primary club id from settings is written straight into the SQL text,
                        // and WHERE 1 matches every row, so all existing navigation items get that
                        // one club id.
                        execSqlQuietly(db, "update " + NavigationItemTable.COMPANION.getTableName() + " SET " + NavigationItemTable.COMPANION.getClubIdColumn() + " = " + App.settings.getPrimaryClub() + " WHERE 1");
                        break;

                    // Only the stored sync value for the MivoLin table is set to 0; the schema
                    // stays the same.
                    case 51:
                        App.instance.putSyncLong(MivoLinTable.COLUMNS.getTableName(), 0L);
                        break;

                    case 52:
                        App.instance.putSyncLong(SyveVioTable.COLUMNS.getTableName(), 0L);
                        break;

                    // Puts the stored selected period setting back to 0.
                    case 53:
                        App.settings.setInt("usersettings.selected_period", 0);
                        break;

                    case 54: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ClubTable.COLUMNS.getServices()).append(" TEXT").toString());
                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder1, " add column ");
                        execSqlQuietly(db, builder1.append(ClubTable.COLUMNS.getPrintLogo()).append(" TEXT").toString());
                        // reset sync to refetch all data
                        App.instance.putSyncLong(ClubTable.COLUMNS.getClub(), 0L);
                        break;
                    }

                    // SQLite requires a non-null default when adding a NOT NULL column, and every
                    // existing row receives that default of 1.
                    case 55:
                        execSqlQuietly(db, "alter table " + SyveVioTable.COLUMNS.getTableName() + " add column " + SyveVioTable.COLUMNS.getIntegerColumnV55() + " INTEGER NOT NULL DEFAULT(1)");
                        break;

                    // Resets the stored last sync of club activity definitions through
                    // SyncStatusHelper.
                    case 56:
                        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY_DEFINITION_CLUB);
                        break;

                    // Empties fitgroup before adding a NOT NULL column with default 0, then resets
                    // five sync markers.
                    case 62:
                        // With no WHERE clause, every group row is deleted, so any group data kept
                        // after this step comes from a later sync.
                        execSqlQuietly(db, "DELETE FROM fitgroup");
                        execSqlQuietly(db, "alter table fitgroup add column pending_invitation INTEGER NOT NULL DEFAULT(0)");
                        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY);
                        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY_DEFINITION_CLUB);
                        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY_DEFINITION);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION);
                        SyncStatusHelper.resetLastSync(ActivityCountType.SYVEVIO_DEFINITION);
                        break;

                    // Resets the three plan definition sync markers; step 67 repeats the same
                    // three resets.
                    case 64:
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_MINE);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_CLUB);
                        break;

                    // Adds two text columns to activity instances.
                    case 65: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ActInstTable.COLUMNS.getFirstTextColumnV65()).append(" TEXT").toString());
                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder1, " add column ");
                        execSqlQuietly(db, builder1.append(ActInstTable.COLUMNS.getSecondTextColumnV65()).append(" TEXT").toString());
                        break;
                    }

                    // Resets the club sync marker; steps 69, 73, 97, 112 and 113 reset it again.
                    case 66:
                        SyncStatusHelper.resetLastSync(ActivityCountType.CLUB);
                        break;

                    case 67:
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_MINE);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_CLUB);
                        break;

                    // Resets six sync markers, creates two tables from their definitions and adds
                    // a superclub id column to clubs.
                    case 68: {
                        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY);
                        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY_DEFINITION_CLUB);
                        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY_DEFINITION);
                        SyncStatusHelper.resetLastSync(ActivityCountType.CLUB);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_CLUB);
                        SyncStatusHelper.resetLastSync(ActivityCountType.BANNER);
                        // Creates the RalveNor and home screen settings tables, which appear in
                        // getTables for every build.
                        new RalveNorTable().onCreate(db);
                        new CustomHomeScreenSettingsTable().onCreate(db);
                        StringBuilder builder = new StringBuilder();
                        builder.append("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ClubTable.COLUMNS.getSuperclubId()).append(" INTEGER").toString());
                        break;
                    }

                    // Resets the club marker, creates the two achievement tables and adds one text
                    // column each to activity instances and clubs.
                    case 69: {
                        SyncStatusHelper.resetLastSync(ActivityCountType.CLUB);
                        new AchievementDefinitionTable().onCreate(db);
                        new AchievementInstanceColumns().onCreate(db);
                        StringBuilder builder = new StringBuilder();
                        builder.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ActInstTable.COLUMNS.getTextColumnV69()).append(" TEXT").toString());
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append("alter table ");
                        CommonHelpers.appendClubTable(ClubTable.COLUMNS, builder2, " add column ");
                        execSqlQuietly(db, builder2.append(ClubTable.COLUMNS.getAffiliateShopLink()).append(" TEXT").toString());
                        break;
                    }

                    // Replaces the plan table with a freshly created one, adds two integer columns
                    // to activity instances and runs one MivoLin statement, then resets the three
                    // plan definition sync markers.
                    case 70: {
                        // Dropping the table discards every stored plan row; PlanTable.onCreate
                        // recreates only the empty structure.
                        SqlHelper.dropTable(db, PlanTable.COLUMNS.getTableName());
                        new PlanTable().onCreate(db);
                        StringBuilder builder = new StringBuilder();
                        builder.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ActInstTable.COLUMNS.getFirstIntegerColumnV70()).append(" INTEGER").toString());
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder2, " add column ");
                        execSqlQuietly(db, builder2.append(ActInstTable.COLUMNS.getSecondIntegerColumnV70()).append(" INTEGER").toString());
                        execSqlQuietly(db, MivoLinTable.COLUMNS.getStatementV70());
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_MINE);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_CLUB);
                        break;
                    }

                    // What this step does depends on the app name and on the build's coaching
                    // flag; a coaching build whose name is not on the list does nothing here.
                    case 71:
                        // The name is checked against a fixed list of four app names. A database
                        // of one of these apps upgraded from below 70 runs the version 70 body
                        // twice and drops the plan table a second time.
                        if (Arrays.asList(new String[]{"samplecoachpt", "sportyx", "lijfstijl", "evitazorg"}).contains(AppConstants.appName)) {
                            // these apps get the same migration as version 70
                            SqlHelper.dropTable(db, PlanTable.COLUMNS.getTableName());
                            new PlanTable().onCreate(db);
                            StringBuilder builder = new StringBuilder();
                            builder.append("alter table ");
                            CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder, " add column ");
                            execSqlQuietly(db, builder.append(ActInstTable.COLUMNS.getFirstIntegerColumnV70()).append(" INTEGER").toString());
                            StringBuilder builder2 = new StringBuilder();
                            builder2.append("alter table ");
                            CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder2, " add column ");
                            execSqlQuietly(db, builder2.append(ActInstTable.COLUMNS.getSecondIntegerColumnV70()).append(" INTEGER").toString());
                            execSqlQuietly(db, MivoLinTable.COLUMNS.getStatementV70());
                            SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION);
                            SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_MINE);
                            SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_CLUB);
                        } else if (!hasCoachingFeatures()) {
                            SqlHelper.TableBuilder notificationTable = SqlHelper.newTable(db, "notification");
                            SqlHelper.ColumnConstraint[] guidConstraints = {SqlHelper.ColumnConstraint.NOTNULL, SqlHelper.ColumnConstraint.UNIQUE};
                            notificationTable.constraints.put("push_notification_guid", guidConstraints);
                            notificationTable.addColumn("push_notification_guid", SqlHelper.ColumnType.TEXT);
                            // Indexes the push_notification_guid column, which is also NOT NULL
                            // and UNIQUE.
                            notificationTable.indexLastColumn();
                            notificationTable.addColumn("notification_text", SqlHelper.ColumnType.TEXT);
                            notificationTable.addColumn("notification_image", SqlHelper.ColumnType.TEXT);
                            notificationTable.addColumn("deeplink", SqlHelper.ColumnType.TEXT);
                            notificationTable.addColumn("viewed", SqlHelper.ColumnType.INTEGER);
                            notificationTable.addColumn("clicked", SqlHelper.ColumnType.INTEGER);
                            notificationTable.addColumn("timestamp", SqlHelper.ColumnType.INTEGER);
                            // The timestamp column and, two lines further on, the dirty column are
                            // indexed, each through a call placed right after its addColumn.
                            notificationTable.indexLastColumn();
                            notificationTable.addColumn("dirty", SqlHelper.ColumnType.INTEGER);
                            notificationTable.indexLastColumn();
                            notificationTable.addColumn("deleted", SqlHelper.ColumnType.INTEGER);
                            notificationTable.createTable();

                            // Called only after createTable, so the reset happens once the
                            // notification table exists.
                            new DeviceRegistrationStore().reset();
                        }
                        break;

                    // Adds a user id column to activity instances and SyveVio together with two
                    // integer columns, stamps the current user's id on existing rows and, in
                    // builds without the coaching flag, runs two statement groups and creates the
                    // BribeRio table.
                    case 72: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ActInstTable.COLUMNS.getUserIdColumn()).append(" INTEGER").toString());
                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder1, " add column ");
                        execSqlQuietly(db, builder1.append(ActInstTable.COLUMNS.getFirstIntegerColumnV72()).append(" INTEGER").toString());
                        StringBuilder builder3 = new StringBuilder();
                        builder3.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder3, " add column ");
                        execSqlQuietly(db, builder3.append(ActInstTable.COLUMNS.getSecondIntegerColumnV72()).append(" INTEGER").toString());
                        execSqlQuietly(db, "alter table " + SyveVioTable.COLUMNS.getTableName() + " add column " + SyveVioTable.COLUMNS.getUserIdColumn() + " INTEGER");
                        StringBuilder builder5 = new StringBuilder();
                        builder5.append("UPDATE ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder5, " SET ");
                        // Only activity instance rows whose checked column is not null get the
                        // current user id; the others keep NULL in the new column.
                        execSqlQuietly(db, builder5.append(ActInstTable.COLUMNS.getUserIdColumn()).append(" = ").append(App.settings.getUserId()).append(" WHERE ").append(ActInstTable.COLUMNS.getCheckedColumnV72()).append(" IS NOT NULL").toString());
                        // Unlike the instance update, this one has no WHERE clause, so every
                        // SyveVio row gets the current user id.
                        execSqlQuietly(db, "UPDATE " + SyveVioTable.COLUMNS.getTableName() + " SET " + SyveVioTable.COLUMNS.getUserIdColumn() + " = " + App.settings.getUserId());
                        // These statements go through execSqlAll, so any failure here throws and
                        // rolls back every step of this upgrade run, not just this one.
                        if (!hasCoachingFeatures()) {
                            execSqlAll(db, ActInstTable.COLUMNS.getStatementV72());
                            execSqlAll(db, SyveVioTable.COLUMNS.getStatementV72());
                            new BribeRioTable().onCreate(db);
                        }
                        break;
                    }

                    // Resets the club marker and creates the heart rate session table.
                    case 73:
                        SyncStatusHelper.resetLastSync(ActivityCountType.CLUB);
                        new HeartRateSessionTable().onCreate(db);
                        break;

                    case 74:
                        new CheckInBarcodeTable().onCreate(db);
                        break;

                    // Drops plan_instance and creates the BribeRio table, which builds without the
                    // coaching flag already created in step 72, then resets the plan instance sync
                    // marker.
                    case 75:
                        SqlHelper.dropTable(db, "plan_instance");
                        new BribeRioTable().onCreate(db);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_INSTANCE);
                        break;

                    // Adds an integer and two text columns to both activity instances and MivoLin,
                    // then fills the second text column from a source column.
                    case 76: {
                        StringBuilder builder = new StringBuilder("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ActInstTable.COLUMNS.getIntegerColumnV76()).append(" INTEGER NOT NULL DEFAULT 0").toString());
                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder1, " add column ");
                        execSqlQuietly(db, builder1.append(ActInstTable.COLUMNS.getFirstTextColumnV76()).append(" TEXT").toString());
                        StringBuilder builder3 = new StringBuilder();
                        builder3.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder3, " add column ");
                        execSqlQuietly(db, builder3.append(ActInstTable.COLUMNS.getSecondTextColumnV76()).append(" TEXT").toString());
                        // The source column is joined to itself five times with SQLite's ||
                        // operator, only where it is not null. For example, a source value "ab"
                        // gives "ababababab".
                        StringBuilder builder5 = new StringBuilder();
                        builder5.append(" UPDATE ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder5, " SET ");
                        execSqlQuietly(db, builder5.append(ActInstTable.COLUMNS.getSecondTextColumnV76()).append(" = ")
                                .append(ActInstTable.COLUMNS.getSourceColumnV76()).append(" || ").append(ActInstTable.COLUMNS.getSourceColumnV76())
                                .append(" || ").append(ActInstTable.COLUMNS.getSourceColumnV76()).append(" || ")
                                .append(ActInstTable.COLUMNS.getSourceColumnV76()).append(" || ").append(ActInstTable.COLUMNS.getSourceColumnV76())
                                .append(" WHERE ").append(ActInstTable.COLUMNS.getSourceColumnV76()).append(" IS NOT NULL").toString());
                        // The same three columns and the same five-fold fill are then applied to
                        // MivoLin.
                        StringBuilder builder7 = new StringBuilder();
                        builder7.append("alter table ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder7, " add column ");
                        execSqlQuietly(db, builder7.append(MivoLinTable.COLUMNS.getIntegerColumnV76()).append(" INTEGER NOT NULL DEFAULT 0").toString());
                        StringBuilder builder9 = new StringBuilder();
                        builder9.append("alter table ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder9, " add column ");
                        execSqlQuietly(db, builder9.append(MivoLinTable.COLUMNS.getFirstTextColumnV76()).append(" TEXT").toString());
                        StringBuilder builder11 = new StringBuilder();
                        builder11.append("alter table ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder11, " add column ");
                        execSqlQuietly(db, builder11.append(MivoLinTable.COLUMNS.getSecondTextColumnV76()).append(" TEXT").toString());
                        StringBuilder builder13 = new StringBuilder();
                        builder13.append(" UPDATE ");
                        CommonHelpers.appendMivoLinTable(MivoLinTable.COLUMNS, builder13, " SET ");
                        execSqlQuietly(db, builder13.append(MivoLinTable.COLUMNS.getSecondTextColumnV76()).append(" = ")
                                .append(MivoLinTable.COLUMNS.getSourceColumnV76()).append(" || ").append(MivoLinTable.COLUMNS.getSourceColumnV76())
                                .append(" || ").append(MivoLinTable.COLUMNS.getSourceColumnV76()).append(" || ")
                                .append(MivoLinTable.COLUMNS.getSourceColumnV76()).append(" || ").append(MivoLinTable.COLUMNS.getSourceColumnV76())
                                .append(" WHERE ").append(MivoLinTable.COLUMNS.getSourceColumnV76()).append(" IS NOT NULL").toString());
                        break;
                    }

                    // Recreates the RentaTor table empty and adds an integer column that defaults
                    // to 0 to activity instances.
                    case 77: {
                        SqlHelper.dropTable(db, RentaTorTable.COMPANION.getTableName());
                        new RentaTorTable().onCreate(db);
                        StringBuilder builder = new StringBuilder();
                        builder.append("alter table ");
                        CommonHelpers.appendActInstTable(ActInstTable.COLUMNS, builder, " add column ");
                        execSqlQuietly(db, builder.append(ActInstTable.COLUMNS.getIntegerColumnV77()).append(" INTEGER NOT NULL DEFAULT 0").toString());
                        break;
                    }

                    // Drops fitgroup, so the column added in step 62 goes with it, recreates the
                    // table from GroupTable and resets the groups sync marker.
                    case 79:
                        SqlHelper.dropTable(db, "fitgroup");
                        new GroupTable().onCreate(db);
                        SyncStatusHelper.resetLastSync(ActivityCountType.GROUPS);
                        break;

                    // Adds one text column to the plan table.
                    case 80:
                        execSqlQuietly(db, "alter table " + PlanTable.COLUMNS.getTableName() + " add column " + PlanTable.COLUMNS.getTextColumnV80() + " TEXT");
                        break;

                    // Shared by 86 and 87; when both run, the second ALTER fails on the existing
                    // column and is only logged.
                    case 86:
                    case 87:
                        execSqlQuietly(db, "alter table " + PlanTable.COLUMNS.getTableName() + " add column " + PlanTable.COLUMNS.getIntegerColumnV86() + " INTEGER");
                        // The tables version setting is written only when the target version is 86
                        // or 87; an upgrade that goes beyond 87 skips it.
                        if (newVersion <= 87) {
                            App.settings.setInt("database_tables_version", 5);
                        }
                        break;

                    // Lowers the stored workout filter level by one. For example, 3 becomes 2, and
                    // with no stored value the default 0 becomes -1.
                    case 92: {
                        Integer filterLevel = App.settings.getInt("usersettings.workout_filter_level", 0);
                        // Decrements by one each time this step runs, so it must only run once per
                        // upgrade.
                        App.settings.setInt("usersettings.workout_filter_level", filterLevel.intValue() - 1);
                        break;
                    }

                    // Moves the workout reminder time to a random five-minute slot from 16:00 to
                    // 17:00.
                    case 95: {
                        int reminderWorkoutHour = App.settings.getInt("usersettings.reminder.workout.hourofday", 0);
                        int reminderWorkoutMinute = App.settings.getInt("usersettings.reminder.workout.minute", 0);

                        // only a reminder still at 09:00 is moved
                        if (reminderWorkoutHour == 9 && reminderWorkoutMinute == 0) {

                            Random random = new Random();
                            // nextInt(13) gives 0 to 12, so there are thirteen possible slots.
                            int randomInt = random.nextInt(13);
                            int randomMinute;

                            // set time to random time between 16:00 and 17:00
                            reminderWorkoutHour = 16;
                            // Slot numbers turn into minutes in steps of five. For example, 7
                            // gives 35, which makes 16:35.
                            randomMinute = randomInt * 5;

                            // Slot 12 gives 60 minutes, which is written as 17:00 so that the
                            // minute stays between 0 and 59.
                            if (randomMinute == 60) {
                                reminderWorkoutHour = 17;
                                randomMinute = 0;
                            }

                            // The condition above guarantees that the minute was 0, so the result
                            // is just the random minute.
                            reminderWorkoutMinute = reminderWorkoutMinute + randomMinute;

                            App.settings.setInt("usersettings.reminder.workout.hourofday", reminderWorkoutHour);
                            App.settings.setInt("usersettings.reminder.workout.minute", reminderWorkoutMinute);
                        }
                        break;
                    }

                    // Sets the personal and club plan definition sync markers to a fixed point in
                    // time built from a seconds constant.
                    case 96: {
                        Timestamp date218 = Timestamp.Companion.fromSeconds(1543665600L);
                        SyncStatusHelper.setLastSync(ActivityCountType.PLAN_DEFINITION_MINE, date218);
                        SyncStatusHelper.setLastSync(ActivityCountType.PLAN_DEFINITION_CLUB, date218);
                        break;
                    }

                    // Resets the club sync marker again.
                    case 97:
                        SyncStatusHelper.resetLastSync(ActivityCountType.CLUB);
                        break;

                    // Repeats step 96, setting the same two markers to the same fixed time.
                    case 98: {
                        Timestamp date218 = Timestamp.Companion.fromSeconds(1543665600L);
                        SyncStatusHelper.setLastSync(ActivityCountType.PLAN_DEFINITION_MINE, date218);
                        SyncStatusHelper.setLastSync(ActivityCountType.PLAN_DEFINITION_CLUB, date218);
                        break;
                    }

                    // Resets all four plan definition markers, including the one for used plans.
                    case 105:
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_MINE);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_CLUB);
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_USED);
                        break;

                    // Sets the updated column to 1 on plan rows whose condition column equals 1,
                    // then resets the personal plan definition marker.
                    case 109:
                        execSqlQuietly(db, "UPDATE " + PlanTable.COLUMNS.getTableName() + " SET " + PlanTable.COLUMNS.getUpdatedColumnV109() + " = 1 WHERE " + PlanTable.COLUMNS.getConditionColumnV109() + " = 1");
                        SyncStatusHelper.resetLastSync(ActivityCountType.PLAN_DEFINITION_MINE);
                        break;

                    // Resets both activity definition markers and the club marker.
                    case 112:
                        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY_DEFINITION);
                        SyncStatusHelper.resetLastSync(ActivityCountType.ACTIVITY_DEFINITION_CLUB);
                        SyncStatusHelper.resetLastSync(ActivityCountType.CLUB);
                        break;

                    case 113:
                        SyncStatusHelper.resetLastSync(ActivityCountType.CLUB);
                        break;

                    // Removes the display density setting, so later reads get whatever default the
                    // settings layer provides.
                    case 116:
                        App.settings.remove("usersettings.activity_list_item_display_density_option");
                        break;

                    // Stores the current result of isProUser under member.pro, so the stored flag
                    // matches the value at upgrade time.
                    case 117:
                        App.settings.setBoolean("member.pro", App.settings.isProUser());
                        break;

                    case 118:
                        // force resync of activities for the last 90 days
                        SyncStatusHelper.setLastSync(ActivityCountType.ACTIVITY, Timestamp.Companion.plusDaysFromToday(-90));
                        break;

                    // Reached for versions with no step; the loop goes on to the next version.
                    default:
                        CommonUtils.logMessage("AppDB", "onUpgrade: hit default branch!");
                        break;
                }
            }
            // Commit happens only if no step threw. endTransaction is in a finally block, so
            // after an exception the transaction is rolled back and closed.
            db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

        } else {
            // These statements use db.execSQL directly and run outside any transaction, so an
            // error is not swallowed and leaves the method with an exception.
            CommonUtils.logError("Drop database");
            db.execSQL("drop table if exists " + PlanTable.TABLE);
            db.execSQL("drop table if exists " + MivoLinTable.TABLE);
            db.execSQL("drop table if exists " + InstructionsTable.TABLE);
            db.execSQL("drop table if exists " + ActInstTable.TABLE);
            db.execSQL("drop table if exists " + SyveVioTable.TABLE);
            // Once the five tables are gone, the base create path runs on the same connection.
            super.onCreate(db);
        }
    }

    /**
     * Runs one statement and turns any exception into a log entry plus a return value, so the
     * upgrade loop keeps going after a failed step.
     */
    public final boolean execSqlQuietly(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
            // The return value is inverted: false means the statement succeeded.
            return false;
        } catch (Exception e) {
            CommonUtils.logThrowable(e);
            // true means the statement failed; the upgrade steps in this class ignore the result.
            return true;
        }
    }

    /**
     * Runs the statements in the order given; the first one that throws stops the loop, and the
     * exception reaches the caller.
     */
    public final void execSqlAll(SQLiteDatabase db, String... sqlCommands) {
        for (String sql : sqlCommands) {
            // No catch here, so inside onUpgrade an exception skips setTransactionSuccessful and
            // the whole upgrade is undone.
            db.execSQL(sql);
        }
    }

    /**
     * Looks up one club row by id and returns a Counter whose count holds that club's portal group
     * id, or null when no row matches.
     */
    public Counter findById(long clubId) {
        SQLiteDatabase db = getReadableDatabase();
        Counter club = null;
        // The id is passed as a bound argument for the ? placeholder, not written into the SQL
        // text.
        Cursor cursor = db.query(ClubTable.TABLE, null, CommonHelpers.appendTwoStrings(new StringBuilder(), ClubTable.ID, "=?"), new String[] {String.valueOf(clubId)}, null, null, null);
        // Only the first matching row is read; any further rows with the same id are ignored.
        if (cursor.moveToNext()) {
            club = new Counter();
            // only the portal group id is copied, the other columns are read but not kept
            cursor.getString(cursor.getColumnIndex(ClubTable.NAME));
            cursor.getString(cursor.getColumnIndex(ClubTable.EMAIL));
            cursor.getString(cursor.getColumnIndex(ClubTable.WEBSITE));
            cursor.getString(cursor.getColumnIndex(ClubTable.HOURS));
            cursor.getString(cursor.getColumnIndex(ClubTable.HOURS_NOTES));
            cursor.getString(cursor.getColumnIndex(ClubTable.LOCATION));
            cursor.getString(cursor.getColumnIndex(ClubTable.DOMAIN));
            cursor.getString(cursor.getColumnIndex(ClubTable.PHONE));
            cursor.getString(cursor.getColumnIndex(ClubTable.FORMATTED_ADDRESS));
            cursor.getString(cursor.getColumnIndex(ClubTable.FACEBOOK_PAGE));
            cursor.getString(cursor.getColumnIndex(ClubTable.CLUB_INFO_COVER_IMAGE));
            // getInt on a NULL portal group id gives 0, so a club without one looks the same as
            // one whose id is 0.
            club.count = cursor.getInt(cursor.getColumnIndex(ClubTable.PORTAL_GROUP_ID));
            cursor.getString(cursor.getColumnIndex(ClubTable.SERVICES));
        }
        // Closed on both paths, found or not, before the result is returned.
        cursor.close();
        return club;
    }

    /**
     * Reads a boolean resource on every call, so the table list and upgrade steps 71 and 72 follow
     * the flag of the build in use.
     */
    public final boolean hasCoachingFeatures() {
        // Needs a non-null context, which the constructor stores.
        return context.getResources().getBoolean(R.bool.has_coaching_features);
    }
}
