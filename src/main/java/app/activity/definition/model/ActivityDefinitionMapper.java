// Maps activity definitions between rows of the mivolin table, the server's JSON models and ContentValues.
package app.activity.definition.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.activity.definition.ActivityDefinition;
import app.mivolin.schema.MivoLinTable;
import app.model.CursorMapper;
import app.model.Gender;
import app.util.CommonUtils;
import user.profile.UserProfile;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction;

/**
 * Reads and writes activity definitions. The definition's id is the server's id (the actdefid
 * column), the id activities refer to. With user details set, a female user reads the female
 * video, still, thumbnail and youtube id from the table where the definition has them.
 */
public final class ActivityDefinitionMapper implements CursorMapper<ActivityDefinition>,
        CursorMapper.CursorConverter<ActivityDefinitionJsonModel, ActivityDefinition> {

    /**
     * Null until set; while it is null, forUser leaves the default media in place.
     */
    public UserProfile userDetails;

    /** The user the definitions are read for, under the name the history screen sets it by. */
    public void setDataSource(UserProfile user) {
        userDetails = user;
    }

    /**
     * Returns whatever was last set, which may be null.
     */
    public UserProfile getDataSource() {
        return userDetails;
    }

    /**
     * Every column is looked up by name with getColumnIndexOrThrow, directly or through the string
     * and integer helpers, so a cursor that lacks any of these columns throws
     * IllegalArgumentException instead of giving a partial definition.
     */
    @Override
    public ActivityDefinition fromCursor(Cursor cursor) {
        ActivityDefinition definition = new ActivityDefinition();
        // ActivityRepository looks definitions up by this same column when it sets an activity's
        // definition local id, so this value is the one an activity's actDefId holds.
        definition.id = cursor.getLong(cursor.getColumnIndexOrThrow(MivoLinTable.actDefIdColumn));
        definition.urlId = string(cursor, MivoLinTable.urlIdColumn);
        definition.order = integer(cursor, MivoLinTable.ordColumn);
        definition.title = string(cursor, MivoLinTable.nameColumn);
        definition.nameSafe = string(cursor, MivoLinTable.nameSafeColumn);
        // A type id with no matching ActivityType, such as 0, becomes STRENGTH through fromId.
        definition.type = ActivityDefinition.ActivityType.fromId(integer(cursor, MivoLinTable.activityTypeColumn));
        definition.met = cursor.getDouble(cursor.getColumnIndexOrThrow(MivoLinTable.metColumn));
        definition.difficulty = integer(cursor, MivoLinTable.difficultyColumn);
        definition.searchField = string(cursor, MivoLinTable.searchColumn);
        definition.primaryMuscleGroups = string(cursor, MivoLinTable.muscPrimColumn);
        definition.secondaryMuscleGroups = string(cursor, MivoLinTable.muscSecColumn);
        definition.primaryKeys = CommonUtils.getCursorStringList(cursor, MivoLinTable.muscPrimKeysColumn);
        definition.secondaryKeys = CommonUtils.getCursorStringList(cursor, MivoLinTable.muscSecKeysColumn);
        definition.usesWeight = CommonUtils.getBoolean(cursor, MivoLinTable.usesWeightsColumn);
        definition.usesGps = CommonUtils.getBoolean(cursor, MivoLinTable.gpsColumn);
        definition.duration = integer(cursor, MivoLinTable.defDurationColumn);
        definition.video = string(cursor, MivoLinTable.videoColumn);
        definition.videoFemale = string(cursor, MivoLinTable.videoFemaleColumn);
        definition.still = string(cursor, MivoLinTable.stillColumn);
        definition.stillFemale = string(cursor, MivoLinTable.stillFemaleColumn);
        definition.thumbnail = string(cursor, MivoLinTable.thumbnailColumn);
        definition.thumbnailFemale = string(cursor, MivoLinTable.thumbnailFemaleColumn);
        definition.isProOnly = CommonUtils.getBoolean(cursor, MivoLinTable.proColumn);
        definition.readOnly = CommonUtils.getBoolean(cursor, MivoLinTable.readOnlyColumn);
        definition.hasDistance = CommonUtils.getBoolean(cursor, MivoLinTable.hasDistanceColumn);
        definition.has3dAnimation = CommonUtils.getBoolean(cursor, MivoLinTable.has3dAnimationColumn);
        definition.avatarRotation = cursor.getFloat(cursor.getColumnIndexOrThrow(MivoLinTable.avatarRotationColumn));
        definition.avatarScale = cursor.getFloat(cursor.getColumnIndexOrThrow(MivoLinTable.avatarScaleColumn));
        definition.isYogaActivity = CommonUtils.getBoolean(cursor, MivoLinTable.isYogaActivityColumn);
        definition.isStandingAnimation = CommonUtils.getBoolean(cursor, MivoLinTable.isStandingAnimationColumn);
        definition.clubId = CommonUtils.getNullableLong(cursor, MivoLinTable.clubIdColumn);
        definition.isClass = CommonUtils.getBoolean(cursor, MivoLinTable.isClassColumn);
        definition.modified = cursor.getLong(cursor.getColumnIndexOrThrow(MivoLinTable.modifiedColumn));
        definition.restAfterExercise = integer(cursor, MivoLinTable.restAfterExerciseColumn);
        definition.addable = CommonUtils.getBoolean(cursor, MivoLinTable.addableColumn);
        definition.youtubeId = string(cursor, MivoLinTable.youtubeIdColumn);
        definition.youtubeIdFemale = string(cursor, MivoLinTable.youtubeIdFemaleColumn);
        definition.equipmentRef = string(cursor, MivoLinTable.equipmentColumn);
        definition.equipment = CommonUtils.getCursorStringList(cursor, MivoLinTable.equipmentKeysColumn);
        definition.defaultSetType = integer(cursor, MivoLinTable.defSetTypeColumn);
        // A set type of 1 means time based, and any other value means repetition based.
        // fromJsonModel and toContentValues keep the same pairing, so a definition that is stored
        // and read back keeps its timeBased value.
        definition.timeBased = definition.defaultSetType == 1;
        definition.defaultReps = toList(CommonUtils.getIntArray(cursor, MivoLinTable.defRepsColumn));
        definition.secondsInSets = toList(CommonUtils.getIntArray(cursor, MivoLinTable.defSecondsInSetsColumn));
        definition.restsAfterSets = toList(CommonUtils.getIntArray(cursor, MivoLinTable.defRestsAfterSetsColumn));
        // Only the first stored rest becomes the rest period. For example, rests 45,30,30 give 45,
        // and no rests give 0, which makes hasDefaultRestPeriod false.
        definition.defaultRestPeriod = definition.restsAfterSets.isEmpty() ? 0 : definition.restsAfterSets.get(0);
        // The female swap runs last, after every media column has been read, so the female values
        // are there to replace the defaults.
        return forUser(definition);
    }

    /**
     * A null list gives an empty list rather than null. Each model is mapped on its own, in the
     * list's order.
     */
    @Override
    public List<ActivityDefinition> fromJsonModels(List<ActivityDefinitionJsonModel> jsonModels) {
        List<ActivityDefinition> definitions = new ArrayList<>();
        if (jsonModels != null) {
            for (ActivityDefinitionJsonModel jsonModel : jsonModels) {
                definitions.add(fromJsonModel(jsonModel));
            }
        }
        return definitions;
    }

    /**
     * Unlike fromCursor, this does not apply forUser, so the definition keeps both its default and
     * its female media as the server sent them.
     */
    public ActivityDefinition fromJsonModel(ActivityDefinitionJsonModel json) {
        ActivityDefinition definition = new ActivityDefinition();
        // The same id also becomes the definition id of every instruction step built below.
        definition.id = json.id;
        definition.urlId = json.url_id;
        definition.order = json.day_order;
        definition.title = json.name;
        // Lower-casing under Locale.ROOT gives the same nameSafe whatever the device language is,
        // and a null name gives an empty string rather than null.
        definition.nameSafe = json.name == null ? "" : json.name.toLowerCase(java.util.Locale.ROOT);
        definition.type = ActivityDefinition.ActivityType.fromId(json.type);
        definition.met = json.met;
        definition.difficulty = json.difficulty;
        definition.searchField = json.searchfield;
        definition.primaryMuscleGroups = json.primary_muscle_groups;
        definition.secondaryMuscleGroups = json.secondary_muscle_groups;
        definition.primaryKeys = orEmpty(json.primary_muscle_groups_keys);
        definition.secondaryKeys = orEmpty(json.secondary_muscle_groups_keys);
        // The server's flags are integers, and only exactly 1 counts as true, so any other value,
        // 2 included, reads as false.
        definition.usesWeight = json.uses_weights == 1;
        definition.usesGps = json.gps_trackable == 1;
        definition.duration = (int) json.duration;
        definition.video = json.video;
        definition.videoFemale = json.video_female;
        definition.still = json.img;
        definition.stillFemale = json.img_female;
        definition.thumbnail = json.thumb;
        definition.thumbnailFemale = json.thumb_female;
        definition.isProOnly = json.pro == 1;
        definition.readOnly = json.read_only == 1;
        definition.hasDistance = json.has_distance == 1;
        definition.avatarRotation = json.kiosk_rotation;
        definition.avatarScale = json.avatar_scale;
        definition.isYogaActivity = json.yoga_exercise == 1;
        definition.isStandingAnimation = json.standing_animation == 1;
        definition.clubId = json.club_id;
        definition.isClass = json.schedule_class == 1;
        definition.restAfterExercise = json.rest_after_exercise;
        definition.addable = json.addable == 1;
        definition.youtubeId = json.youtube_id;
        definition.youtubeIdFemale = json.youtube_id_female;
        definition.equipmentRef = json.equipment;
        definition.equipment = orEmpty(json.equipment_keys);
        definition.timeBased = json.time_based;
        // The set type is derived from time_based as 1 or 0. When toContentValues stores it and
        // fromCursor reads it back, the definition gets the same timeBased value.
        definition.defaultSetType = json.time_based ? 1 : 0;
        // orEmpty copies each list, so later edits to the definition's lists leave the JSON
        // model's lists untouched.
        definition.defaultReps = orEmpty(json.reps);
        definition.secondsInSets = orEmpty(json.time_reps);
        definition.restsAfterSets = orEmpty(json.rest_sets);
        // The rest period is taken as the server sends it, whereas fromCursor derives it from the
        // first stored rest. toContentValues links the two by writing one rest per set when no
        // per-set rests exist.
        definition.defaultRestPeriod = json.rest_period;
        // The definition's instruction list starts empty, so each server step is added once, in
        // the server's order, as an instruction of this definition.
        if (json.instructions != null) {
            for (String step : json.instructions) {
                definition.instructions.add(new ActivityInstruction(json.id, step));
            }
        }
        return definition;
    }

    /** The row the mivolin table stores for a definition. */
    public ContentValues toContentValues(ActivityDefinition definition) {
        // Title and nameSafe are written as empty strings when null. The other text fields, and a
        // null clubId, go in as SQL NULL. Booleans are written as 1 or 0.
        ContentValues values = new ContentValues();
        values.put(MivoLinTable.actDefIdColumn, definition.id);
        values.put(MivoLinTable.urlIdColumn, definition.urlId);
        values.put(MivoLinTable.ordColumn, definition.order);
        values.put(MivoLinTable.nameColumn, definition.title == null ? "" : definition.title);
        values.put(MivoLinTable.nameSafeColumn, definition.nameSafe == null ? "" : definition.nameSafe);
        values.put(MivoLinTable.activityTypeColumn, definition.type.id);
        values.put(MivoLinTable.metColumn, definition.met);
        values.put(MivoLinTable.difficultyColumn, definition.difficulty);
        values.put(MivoLinTable.searchColumn, definition.searchField);
        values.put(MivoLinTable.muscPrimColumn, definition.primaryMuscleGroups);
        values.put(MivoLinTable.muscSecColumn, definition.secondaryMuscleGroups);
        // Each key list is stored as one comma-joined string: [chest, triceps] becomes
        // "chest,triceps", and an empty list becomes an empty string.
        values.put(MivoLinTable.muscPrimKeysColumn, TextUtils.join(",", definition.primaryKeys));
        values.put(MivoLinTable.muscSecKeysColumn, TextUtils.join(",", definition.secondaryKeys));
        values.put(MivoLinTable.usesWeightsColumn, definition.usesWeight ? 1 : 0);
        values.put(MivoLinTable.gpsColumn, definition.usesGps ? 1 : 0);
        values.put(MivoLinTable.defDurationColumn, definition.duration);
        values.put(MivoLinTable.videoColumn, definition.video);
        values.put(MivoLinTable.videoFemaleColumn, definition.videoFemale);
        values.put(MivoLinTable.stillColumn, definition.still);
        values.put(MivoLinTable.stillFemaleColumn, definition.stillFemale);
        values.put(MivoLinTable.thumbnailColumn, definition.thumbnail);
        values.put(MivoLinTable.thumbnailFemaleColumn, definition.thumbnailFemale);
        values.put(MivoLinTable.proColumn, definition.isProOnly ? 1 : 0);
        values.put(MivoLinTable.readOnlyColumn, definition.readOnly ? 1 : 0);
        values.put(MivoLinTable.hasDistanceColumn, definition.hasDistance ? 1 : 0);
        values.put(MivoLinTable.has3dAnimationColumn, definition.has3dAnimation ? 1 : 0);
        values.put(MivoLinTable.avatarRotationColumn, definition.avatarRotation);
        values.put(MivoLinTable.avatarScaleColumn, definition.avatarScale);
        values.put(MivoLinTable.isYogaActivityColumn, definition.isYogaActivity ? 1 : 0);
        values.put(MivoLinTable.isStandingAnimationColumn, definition.isStandingAnimation ? 1 : 0);
        values.put(MivoLinTable.clubIdColumn, definition.clubId);
        values.put(MivoLinTable.isClassColumn, definition.isClass ? 1 : 0);
        values.put(MivoLinTable.modifiedColumn, definition.modified);
        values.put(MivoLinTable.restAfterExerciseColumn, definition.restAfterExercise);
        values.put(MivoLinTable.addableColumn, definition.addable ? 1 : 0);
        values.put(MivoLinTable.youtubeIdColumn, definition.youtubeId);
        values.put(MivoLinTable.youtubeIdFemaleColumn, definition.youtubeIdFemale);
        values.put(MivoLinTable.equipmentColumn, definition.equipmentRef);
        values.put(MivoLinTable.equipmentKeysColumn, TextUtils.join(",", definition.equipment));
        values.put(MivoLinTable.defSetTypeColumn, definition.defaultSetType);
        // Default repetitions are stored through CommonUtils.intListToBytes. Seconds in sets and
        // rests after sets are stored as comma-joined text.
        values.put(MivoLinTable.defRepsColumn, CommonUtils.intListToBytes(definition.defaultReps));
        values.put(MivoLinTable.defSecondsInSetsColumn, TextUtils.join(",", definition.secondsInSets));
        // A new list is built rather than the definition's own list being changed, so only the
        // written column differs from the definition.
        List<Integer> rests = definition.restsAfterSets;
        // If the definition has no per-set rests but does have a rest period, one rest per default
        // set is written, so fromCursor recovers that period from the first entry. For example,
        // reps [12,12,12] with a period of 30 give "30,30,30". With no reps, Math.max still writes
        // one entry, "30". With no rests and a period of 0, the column is an empty string.
        if (rests.isEmpty() && definition.defaultRestPeriod > 0) {
            rests = new ArrayList<>();
            for (int i = 0; i < Math.max(definition.defaultReps.size(), 1); i++) {
                rests.add(definition.defaultRestPeriod);
            }
        }
        values.put(MivoLinTable.defRestsAfterSetsColumn, TextUtils.join(",", rests));
        return values;
    }

    /** For a female user, the female media replace the default ones where the definition has them. */
    private ActivityDefinition forUser(ActivityDefinition definition) {
        // Without a user, or for any gender other than FEMALE, the definition comes back with its
        // default media.
        if (userDetails != null && userDetails.getGender() == Gender.FEMALE) {
            // Each field is swapped on its own, and a null or empty female value keeps the
            // default. So a definition with a female still but no female video ends up with the
            // female still and the default video.
            if (!TextUtils.isEmpty(definition.videoFemale)) definition.video = definition.videoFemale;
            if (!TextUtils.isEmpty(definition.stillFemale)) definition.still = definition.stillFemale;
            if (!TextUtils.isEmpty(definition.thumbnailFemale)) definition.thumbnail = definition.thumbnailFemale;
            if (!TextUtils.isEmpty(definition.youtubeIdFemale)) definition.youtubeId = definition.youtubeIdFemale;
        }
        return definition;
    }

    /**
     * Throws IllegalArgumentException when the column is absent, as the reads done inline in
     * fromCursor do.
     */
    private static String string(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static int integer(Cursor cursor, String column) {
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    /**
     * Boxes each int in its original order into a list sized up front to the array's length.
     */
    private static List<Integer> toList(int[] values) {
        List<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    /**
     * Always returns a new list, either a copy of the given one or an empty list for null. The
     * definition therefore never shares a list with the JSON model and never holds a null list.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }
}
