package velrato.android.activity_core.domain.model.plandefinition;

import android.content.ContentValues;
import android.database.Cursor;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.activity_core.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import app.util.CommonUtils;
import app.db.plan.PlanTable;
import app.plan.definition.PlanDefinition;
import app.plan.definition.Privacy;
import app.activity.mapping.Activity2;
import app.activity.mapping.ActivityMapper;
import app.model.CursorMapper;
import velrato.android.common.structure.data.api.jsonModel.InvalidJsonModelException;
import velrato.android.common.structure.data.db.InvalidCursorException;
import app.units.Timestamp;
import app.club.info.ClubInfo;
import k.a.d.d.b.l.goal.Goal;
import velrato.android.common.structure.domain.model.goal.GoalLookup;
import app.resources.ResourceProvider;
import app.ui.login.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0f\n\u0002\u0018\u0002\n\0\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\n\u0018\u00002\u00020\u00012\u00020\u00022\u00020\u0003:\u00013B\t\b\u0007\u00a2\u0006\u0004\b1\u00102J\u0017\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0017\u0010\u000b\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\tH\u0016\u00a2\u0006\u0004\b\u000b\u0010\fJ#\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u00060\r2\f\u0010\u000e\u001a\b\u0012\u0004\u0012\u00020\t0\rH\u0016\u00a2\u0006\u0004\b\u000f\u0010\u0010J\u001d\u0010\u0012\u001a\b\u0012\u0004\u0012\u00020\u00110\r2\u0006\u0010\u0005\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u0017\u0010\u0015\u001a\u00020\u00142\u0006\u0010\u0005\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\u0015\u0010\u0016J#\u0010\u001a\u001a\u000e\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00190\u00180\u00182\u0006\u0010\u0017\u001a\u00020\tH\u0002\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u0017\u0010\u001e\u001a\u00020\u001d2\u0006\u0010\u001c\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b\u001e\u0010\u001fJ\u0017\u0010!\u001a\u00020 2\u0006\u0010\u001c\u001a\u00020\u0006H\u0016\u00a2\u0006\u0004\b!\u0010\"R\"\u0010$\u001a\u00020#8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b$\u0010%\u001a\u0004\b&\u0010'\"\u0004\b(\u0010)R\"\u0010+\u001a\u00020*8\u0006@\u0006X\u0087.\u00a2\u0006\u0012\n\u0004\b+\u0010,\u001a\u0004\b-\u0010.\"\u0004\b/\u00100\u00a8\u00064", d2 = {"Ldigifit/android/activity_core/domain/model/plandefinition/PlanDefinitionMapper;", "k/a/d/d/a/d$a", "k/a/d/d/a/d$b", "Lk/a/d/d/a/d;", "Landroid/database/Cursor;", "cursor", "Ldigifit/android/activity_core/domain/model/plandefinition/PlanDefinition;", "fromCursor", "(Landroid/database/Cursor;)Ldigifit/android/activity_core/domain/model/plandefinition/PlanDefinition;", "Ldigifit/android/activity_core/domain/api/plandefinition/jsonmodel/PlanDefinitionJsonModel;", "jsonModel", "fromJsonModel", "(Ldigifit/android/activity_core/domain/api/plandefinition/jsonmodel/PlanDefinitionJsonModel;)Ldigifit/android/activity_core/domain/model/plandefinition/PlanDefinition;", "", "jsonModels", "fromJsonModels", "(Ljava/util/List;)Ljava/util/List;", "", "getDayNames", "(Landroid/database/Cursor;)Ljava/util/List;", "Ldigifit/android/common/structure/domain/model/goal/Goal;", "getGoal", "(Landroid/database/Cursor;)Ldigifit/android/common/structure/domain/model/goal/Goal;", "planJsonModel", "", "Ldigifit/android/activity_core/domain/model/activity/Activity2;", "mapPlanActivities", "(Ldigifit/android/activity_core/domain/api/plandefinition/jsonmodel/PlanDefinitionJsonModel;)Ljava/util/List;", "planDefinition", "Landroid/content/ContentValues;", "toContentValues", "(Ldigifit/android/activity_core/domain/model/plandefinition/PlanDefinition;)Landroid/content/ContentValues;", "Ldigifit/android/activity_core/domain/api/plandefinition/requestbody/PlanDefinitionJsonRequestBody;", "toJsonRequestBody", "(Ldigifit/android/activity_core/domain/model/plandefinition/PlanDefinition;)Ldigifit/android/activity_core/domain/api/plandefinition/requestbody/PlanDefinitionJsonRequestBody;", "Ldigifit/android/activity_core/domain/model/activity/ActivityMapper;", "activityMapper", "Ldigifit/android/activity_core/domain/model/activity/ActivityMapper;", "getActivityMapper", "()Ldigifit/android/activity_core/domain/model/activity/ActivityMapper;", "setActivityMapper", "(Ldigifit/android/activity_core/domain/model/activity/ActivityMapper;)V", "Ldigifit/android/common/structure/presentation/resource/ResourceRetriever;", "resourceRetriever", "Ldigifit/android/common/structure/presentation/resource/ResourceRetriever;", "getResourceRetriever", "()Ldigifit/android/common/structure/presentation/resource/ResourceRetriever;", "setResourceRetriever", "(Ldigifit/android/common/structure/presentation/resource/ResourceRetriever;)V", "<init>", "()V", "UnknownPlanDefinitionGoal", "activity-core_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class PlanDefinitionMapper implements CursorMapper, CursorMapper.CursorConverter {
    public ActivityMapper activityMapper;

    public ResourceProvider resourceRetriever;

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\t\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0011\b\0\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0006", d2 = {"Ldigifit/android/activity_core/domain/model/plandefinition/PlanDefinitionMapper$UnknownPlanDefinitionGoal;", "Ljava/lang/Exception;", "", "number", "<init>", "(J)V", "activity-core_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
    public static final class UnknownPlanDefinitionGoal extends Exception {
        public UnknownPlanDefinitionGoal(long number) {
            super("PlanDefinition unknown goal : " + number);
        }
    }

    private final List<String> getDayNames(Cursor cursor) {
        String dayNamesJson = cursor.getString(cursor.getColumnIndexOrThrow(PlanTable.dayNamesColumn));
        List<String> list = null;
        if (dayNamesJson != null) {
            try {
                list = LoganSquare.parseList(dayNamesJson, String.class);
            } catch (Exception e) {
                // unparsable day names fall back to the default below
            }
        }
        if (list == null) {
            list = CollectionUtils.newStringList("");
        }
        return list;
    }

    public final Goal getGoal(Cursor cursor) throws UnknownPlanDefinitionGoal {
        long goalId = cursor.getLong(cursor.getColumnIndexOrThrow(PlanTable.goalColumn));
        GoalLookup.Companion goalLookup = GoalLookup.Companion;
        ResourceProvider resourceRetriever = this.resourceRetriever;
        if (resourceRetriever == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        Goal goal = goalLookup.findGoal(goalId, resourceRetriever.getResources());
        if (goal != null) {
            return goal;
        }
        throw new UnknownPlanDefinitionGoal(goalId);
    }

    private final List<List<Activity2>> mapPlanActivities(PlanDefinitionJsonModel planDefinitionJsonModel) {
        List<List<Activity2>> planActivities = new ArrayList<>();
        List<List<ActivityJsonModel>> days = planDefinitionJsonModel.activities;
        for (int i = 0; days != null && i < days.size(); i++) {
            List<ActivityJsonModel> dayJsonModels = days.get(i);
            List<Activity2> dayActivities = new ArrayList<>();
            int size = dayJsonModels.size();
            for (int j = 0; j < size; j++) {
                ActivityMapper activityMapper = this.activityMapper;
                if (activityMapper != null) {
                    Activity2 activity = activityMapper.fromJsonModel(dayJsonModels.get(j));
                    dayActivities.add(activity);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityMapper");
                    throw null;
                }
            }
            planActivities.add(dayActivities);
        }
        return planActivities;
    }

    @Override
    public Object fromCursor(Cursor cursor) {
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        Timestamp.Companion dateValueCompanion = Timestamp.Companion;
        Timestamp modified = dateValueCompanion.fromMillis(cursor.getLong(cursor.getColumnIndexOrThrow(PlanTable.modifiedColumn)));
        try {
            ClubInfo difficulty = ClubInfo.Companion.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow(PlanTable.difficultyColumn)));
            Privacy privacy = Privacy.Companion.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow(PlanTable.privacySettingColumn)));
            Goal goal = getGoal(cursor);
            Long id = cursor.getLong(cursor.getColumnIndexOrThrow(PlanTable.idColumn));
            Long remoteId = CommonUtils.getCursorLong(cursor, PlanTable.planIdColumn);
            String name = cursor.getString(cursor.getColumnIndexOrThrow(PlanTable.nameColumn));
            Intrinsics.checkExpressionValueIsNotNull(name, "CursorHelper.getString(cursor, NAME)");
            long order = cursor.getLong(cursor.getColumnIndexOrThrow(PlanTable.ordColumn));
            String thumbnail = cursor.getString(cursor.getColumnIndexOrThrow(PlanTable.thumbnailColumn));
            String description = cursor.getString(cursor.getColumnIndexOrThrow(PlanTable.descrColumn));
            Intrinsics.checkExpressionValueIsNotNull(description, "CursorHelper.getString(cursor, DESCRIPTION)");
            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PlanTable.durationColumn));
            String equipment = cursor.getString(cursor.getColumnIndexOrThrow(PlanTable.equipmentColumn));
            List<String> equipmentKeys = CommonUtils.getCursorStringList(cursor, PlanTable.equipmentKeysColumn);
            List<String> dayNames = getDayNames(cursor);
            int repeat = cursor.getInt(cursor.getColumnIndexOrThrow(PlanTable.repeatColumn));
            boolean proOnly = CommonUtils.getCursorBoolean(cursor, PlanTable.proColumn);
            int daysPerWeek = cursor.getInt(cursor.getColumnIndexOrThrow(PlanTable.perWeekColumn));
            boolean isCustom = CommonUtils.getCursorBoolean(cursor, PlanTable.isCustomColumn);
            boolean isPublic = CommonUtils.getCursorBoolean(cursor, PlanTable.isPublicColumn);
            boolean isMine = CommonUtils.getCursorBoolean(cursor, PlanTable.isMineColumn);
            boolean isCircuitTraining = CommonUtils.getCursorBoolean(cursor, PlanTable.isCircuitTrainingColumn);
            Long clubId = CommonUtils.getCursorLong(cursor, PlanTable.clubIdColumn);
            boolean deleted = CommonUtils.getCursorBoolean(cursor, PlanTable.deletedColumn);
            boolean dirty = CommonUtils.getCursorBoolean(cursor, PlanTable.dirtyColumn);
            ArrayList<List<Activity2>> activities = new ArrayList<>();
            return new PlanDefinition(id, remoteId, name, modified, order, thumbnail, description, difficulty, duration, goal, privacy, equipment, equipmentKeys, dayNames, repeat, proOnly, daysPerWeek, isCustom, isPublic, isMine, isCircuitTraining, clubId, deleted, dirty, activities);
        } catch (UnknownPlanDefinitionGoal e) {
            throw sneakyThrow(new InvalidCursorException(e));
        }
    }

    @Override
    public List fromJsonModels(List jsonModels) {
        Intrinsics.checkParameterIsNotNull(jsonModels, "jsonModels"); List planDefinitions = new ArrayList();
        int size = jsonModels.size();
        for (int i = 0; i < size; i++) {
            try {
                planDefinitions.add(fromJsonModel((PlanDefinitionJsonModel) jsonModels.get(i)));
            } catch (InvalidJsonModelException e) {
                e.printStackTrace();
            }
        }
        return planDefinitions;
    }

    public PlanDefinition fromJsonModel(PlanDefinitionJsonModel planDefinitionJsonModel) throws InvalidJsonModelException {
        Intrinsics.checkParameterIsNotNull(planDefinitionJsonModel, "jsonModel");
        Timestamp modified = Timestamp.Companion.fromString(planDefinitionJsonModel.modified);
        List<List<Activity2>> planActivities = mapPlanActivities(planDefinitionJsonModel);
        EmptyList emptyList = EmptyList.INSTANCE;
        List<String> jsonDayNames = planDefinitionJsonModel.dayNames;
        List dayNames = jsonDayNames != null ? jsonDayNames : emptyList;
        try {
            ClubInfo difficulty = ClubInfo.Companion.fromValue(planDefinitionJsonModel.difficulty);
            Privacy privacy = Privacy.Companion.fromValue(planDefinitionJsonModel.privacy);
            GoalLookup.Companion goalLookup = GoalLookup.Companion;
            long goalId = planDefinitionJsonModel.goal;
            ResourceProvider resourceRetriever = this.resourceRetriever;
            if (resourceRetriever == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                throw null;
            }
            Goal goal = goalLookup.findGoal(goalId, resourceRetriever.getResources());
            if (goal != null) {
                Long remoteId = planDefinitionJsonModel.remoteId;
                String name = planDefinitionJsonModel.name;
                if (name != null) {
                    long order = planDefinitionJsonModel.order;
                    String thumbnail = planDefinitionJsonModel.thumbnail;
                    String description = planDefinitionJsonModel.description;
                    if (description != null) {
                        long duration = planDefinitionJsonModel.duration;
                        String equipment = planDefinitionJsonModel.equipment;
                        List<String> equipmentKeys = planDefinitionJsonModel.equipmentKeys;
                        int repeat = planDefinitionJsonModel.repeat;
                        boolean proOnly = planDefinitionJsonModel.proOnly == 1;
                        int daysPerWeek = planDefinitionJsonModel.daysPerWeek;
                        boolean isCustom = planDefinitionJsonModel.isCustom == 1;
                        boolean isPublic = planDefinitionJsonModel.isPublic == 1;
                        boolean isCircuitTraining = planDefinitionJsonModel.isCircuitTraining == 1;
                        Long clubId = planDefinitionJsonModel.clubId;
                        boolean deleted = planDefinitionJsonModel.deleted == 1;
                        return new PlanDefinition(null, remoteId, name, modified, order, thumbnail, description, difficulty, duration, goal, privacy, equipment, equipmentKeys, dayNames, repeat, proOnly, daysPerWeek, isCustom, isPublic, false, isCircuitTraining, clubId, deleted, false, planActivities);
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            throw new UnknownPlanDefinitionGoal(planDefinitionJsonModel.goal);
        } catch (UnknownPlanDefinitionGoal e) {
            throw new InvalidJsonModelException(e);
        }
    }

    public ContentValues toContentValues(PlanDefinition planDefinition) {
        Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
        ContentValues contentValues = new ContentValues();
        String equipmentKeysJson = serializeList(planDefinition.equipmentKeys);
        List<String> dayNames = planDefinition.dayNames;
        String dayNamesJson = null;
        if (dayNames != null) {
            try {
                dayNamesJson = LoganSquare.serialize(dayNames, String.class);
            } catch (Exception e) {
                // day names that cannot be serialized are stored as null
            }
        }
        contentValues.put(PlanTable.planIdColumn, planDefinition.remoteId);
        contentValues.put(PlanTable.nameColumn, planDefinition.name);
        contentValues.put(PlanTable.clubIdColumn, planDefinition.clubId);
        contentValues.put(PlanTable.thumbnailColumn, planDefinition.thumbnail);
        contentValues.put(PlanTable.goalColumn, Long.valueOf(planDefinition.goal.id));
        contentValues.put(PlanTable.durationColumn, Long.valueOf(planDefinition.duration));
        contentValues.put(PlanTable.difficultyColumn, Integer.valueOf(planDefinition.difficulty.getId()));
        contentValues.put(PlanTable.descrColumn, planDefinition.description);
        contentValues.put(PlanTable.repeatColumn, Integer.valueOf(planDefinition.repeat));
        contentValues.put(PlanTable.proColumn, Integer.valueOf(planDefinition.proOnly ? 1 : 0));
        contentValues.put(PlanTable.perWeekColumn, Integer.valueOf(planDefinition.daysPerWeek));
        contentValues.put(PlanTable.isCustomColumn, Integer.valueOf(planDefinition.isCustom ? 1 : 0));
        contentValues.put(PlanTable.isPublicColumn, Integer.valueOf(planDefinition.isPublic ? 1 : 0));
        contentValues.put(PlanTable.isMineColumn, Integer.valueOf(planDefinition.isMine ? 1 : 0));
        contentValues.put(PlanTable.isCircuitTrainingColumn, Integer.valueOf(planDefinition.isCircuitTraining ? 1 : 0));
        contentValues.put(PlanTable.privacySettingColumn, Integer.valueOf(planDefinition.privacy.getTechnicalValue()));
        contentValues.put(PlanTable.equipmentColumn, planDefinition.equipment);
        contentValues.put(PlanTable.equipmentKeysColumn, equipmentKeysJson);
        contentValues.put(PlanTable.dayNamesColumn, dayNamesJson);
        contentValues.put(PlanTable.ordColumn, Long.valueOf(planDefinition.order));
        String modifiedColumn = PlanTable.modifiedColumn;
        contentValues.put(modifiedColumn, Long.valueOf(planDefinition.modified.toMillis()));
        contentValues.put(PlanTable.dirtyColumn, Integer.valueOf(planDefinition.dirty ? 1 : 0));
        contentValues.put(PlanTable.deletedColumn, Integer.valueOf(planDefinition.deleted ? 1 : 0));
        return contentValues;
    }

    // The equipment keys as the column keeps them: comma-separated, null for none.
    private static String serializeList(List<String> list) {
        return list == null || list.isEmpty() ? null : android.text.TextUtils.join(",", list);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
