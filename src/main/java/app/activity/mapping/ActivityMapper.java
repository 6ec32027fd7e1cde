/*
 * Converts activity records between API JSON models, database cursor rows and ContentValues for
 * writing. fromCursor and toContentValues are a matched pair over the ActInstTable columns.
 * Per-set counts, weights and rests go into blob columns as parallel arrays and come back as one
 * ExerciseSet per element. fromJsonModel builds the same Activity2 from the API shape, with the
 * local row id and local plan ids left null. The three unit fields are shared state and must be
 * assigned before fromCursor or fromJsonModel reads them; reading one while null throws an
 * uninitialized-property exception.
 */
package app.activity.mapping;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.actinst.schema.ActInstTable;
import app.model.CursorMapper;
import app.units.Distance;
import app.units.DistanceUnit;
import app.units.Speed;
import app.units.SpeedUnit;
import app.units.Timestamp;
import app.units.Weight;
import app.units.WeightUnit;
import app.format.Duration;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityMapper implements CursorMapper, CursorMapper.CursorConverter {
    /**
     * Unit given to every Speed built from a row or JSON model; toContentValues writes only
     * speed.value and never reads this field.
     */
    public SpeedUnit velocityUnit;
    /**
     * Unit given to every Distance built from a row or JSON model; toContentValues writes only
     * distance.value.
     */
    public DistanceUnit distanceUnit;
    /**
     * Unit given to each set's Weight; the empty-set fallback in fromCursor uses KG instead.
     */
    public WeightUnit weightUnit;

    @Override
    public List<Activity2> fromJsonModels(List list) {
        // Appends one mapped Activity2 per input model in input order; a model with null kcal
        // aborts the whole call through fromJsonModel's check.
        List<Activity2> newEmptyListFromArg = CommonHelpers.newEmptyListFromArg(list, "jsonModels");
        int size = list.size();
        for (int i = 0; i < size; i++) {
            newEmptyListFromArg.add(fromJsonModel((ActivityJsonModel) list.get(i)));
        }
        return newEmptyListFromArg;
    }

    @Override
    public Activity2 fromCursor(Cursor cursor) {
        // Reads only the cursor's current row and never moves the cursor. Each column is found by
        // name with getColumnIndexOrThrow, so a missing column throws. Every read is preceded by a
        // check that ActInstTable.Columns is non-null, and a null value throws a
        // NullPointerException.
        Intrinsics.checkParameterIsNotNull(cursor, "cursor");
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // The stored duration is whole seconds; toContentValues writes duration.inSeconds() into
        // the same column.
        Duration duration = new Duration((long) cursor.getLong(cursor.getColumnIndexOrThrow(ActInstTable.durationColumn)), TimeUnit.SECONDS);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        float speedValue = cursor.getFloat(cursor.getColumnIndexOrThrow(ActInstTable.speedColumn));
        SpeedUnit velocityUnit = this.velocityUnit;
        // velocityUnit must already be assigned, or this throws before any set is read.
        if (velocityUnit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("velocityUnit");
            throw null;
        }
        Speed speed = new Speed(speedValue, velocityUnit);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        float distanceValue = cursor.getFloat(cursor.getColumnIndexOrThrow(ActInstTable.distanceColumn));
        DistanceUnit distanceUnit = this.distanceUnit;
        if (distanceUnit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceUnit");
            throw null;
        }
        Distance distance = new Distance(distanceValue, distanceUnit);
        ArrayList<ExerciseSet> arrayList = new ArrayList<>();
        SetType.ActivityTypeCompanion activityTypeCompanion = SetType.Companion;
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // The set type is stored as an integer id and decoded with SetType.Companion.fromId; it
        // decides which count column is read below.
        SetType setType = activityTypeCompanion.fromId(cursor.getInt(cursor.getColumnIndexOrThrow(ActInstTable.setTypeColumn)));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Decodes the weights blob to one float per set, the inverse of the int-bit encoding
        // written by toContentValues.
        float[] weights = CommonUtils.toFloatArray(cursor.getBlob(cursor.getColumnIndexOrThrow(ActInstTable.weightsColumn)));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Rests per set are read for both set types and paired with the counts by index.
        int[] restsAfterSets = CommonUtils.getIntArray(cursor, ActInstTable.restsAfterSetsColumn);
        // Only REPS and SECONDS rows produce sets; any other set type leaves the list empty.
        if (setType == SetType.REPS) {
            if (ActInstTable.Columns == null) {
                throw null;
            }
            int[] reps = CommonUtils.toIntArray(cursor.getBlob(cursor.getColumnIndexOrThrow(ActInstTable.repsColumn)));
            Intrinsics.checkExpressionValueIsNotNull(reps, "BitFiddling.toIntArray(C…ob(cursor, REPS_IN_SETS))");
            if (reps.length != 0) {
                int length = reps.length;
                for (int i = 0; i < length; i++) {
                    int amount = reps[i];
                    // Each stored count becomes one set, and the weights and rests arrays may be
                    // shorter. A missing weight becomes 0 and a missing rest becomes 30. Example:
                    // reps [10, 8, 6], weights [20.0] and rests [60] give (10, 20.0, rest 60), (8,
                    // 0, 30) and (6, 0, 30).
                    float weightValue = i < weights.length ? weights[i] : 0.0f;
                    WeightUnit weightUnit = this.weightUnit;
                    if (weightUnit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("weightUnit");
                        throw null;
                    }
                    Weight weight = new Weight(weightValue, weightUnit);
                    arrayList.add(new ExerciseSet(amount, weight, SetType.REPS, i < restsAfterSets.length ? restsAfterSets[i] : 30));
                }
            } else {
                // No sets stored: fall back to a single empty set
                WeightUnit weightUnit2 = WeightUnit.KG;
                // The fallback weight is always KG rather than the configured weightUnit, so an
                // empty row never needs weightUnit to be set.
                Weight weight2 = new Weight(0.0f, weightUnit2);
                arrayList.add(new ExerciseSet(1, weight2, SetType.REPS, 30));
            }
        } else if (setType == SetType.SECONDS) {
            if (ActInstTable.Columns == null) {
                throw null;
            }
            // SECONDS rows keep their per-set durations in their own column, read through the same
            // helper as the rests.
            int[] cursorSecondsInSets = CommonUtils.getIntArray(cursor, ActInstTable.secondsInSetsColumn);
            Intrinsics.checkExpressionValueIsNotNull(cursorSecondsInSets, "cursorSecondsInSets");
            if (cursorSecondsInSets.length != 0) {
                int length2 = cursorSecondsInSets.length;
                for (int i = 0; i < length2; i++) {
                    int amount = cursorSecondsInSets[i];
                    // Same padding as the REPS branch: weight 0 and rest 30 once weights or rests
                    // run out.
                    float weightValue = i < weights.length ? weights[i] : 0.0f;
                    WeightUnit weightUnit3 = this.weightUnit;
                    if (weightUnit3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("weightUnit");
                        throw null;
                    }
                    Weight weight3 = new Weight(weightValue, weightUnit3);
                    arrayList.add(new ExerciseSet(amount, weight3, SetType.SECONDS, i < restsAfterSets.length ? restsAfterSets[i] : 30));
                }
            } else {
                // As for REPS, an empty seconds array yields one set of amount 1 at 0 KG with rest
                // 30.
                WeightUnit weightUnit4 = WeightUnit.KG;
                Weight weight4 = new Weight(0.0f, weightUnit4);
                arrayList.add(new ExerciseSet(1, weight4, SetType.SECONDS, 30));
            }
        }
        if (ActInstTable.Columns == null) {
            throw null;
        }
        long timestampValue = cursor.getLong(cursor.getColumnIndexOrThrow(ActInstTable.timestampColumn));
        // A stored value of 0 or less means no timestamp and maps to null; toContentValues writes
        // null when the timestamp is absent.
        Timestamp timestamp = timestampValue > 0 ? Timestamp.Companion.fromStoredValue(timestampValue) : null;
        Timestamp.Companion dateValueCompanion = Timestamp.Companion;
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // The modified time has no such guard: every stored value, 0 included, is converted.
        Timestamp modified = dateValueCompanion.fromStoredValue(cursor.getLong(cursor.getColumnIndexOrThrow(ActInstTable.modifiedColumn)));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Origin is stored by its technical name; toContentValues writes getTechnicalName() and
        // omits the column when the origin is null.
        ExternalOrigin externalOrigin = ExternalOrigin.Companion.fromTechnicalName(cursor.getString(cursor.getColumnIndexOrThrow(ActInstTable.externalOriginColumn)));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(ActInstTable.idColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        Long actInstId = CommonUtils.getNullableLong(cursor, ActInstTable.actInstIdColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        long actDefId = cursor.getLong(cursor.getColumnIndexOrThrow(ActInstTable.actDefIdColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        Integer userId = CommonUtils.getNullableInt(cursor, ActInstTable.userIdColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        int restAfterExercise = cursor.getInt(cursor.getColumnIndexOrThrow(ActInstTable.restAfterExerciseColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        int steps = cursor.getInt(cursor.getColumnIndexOrThrow(ActInstTable.stepsColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Booleans are stored as integers; toContentValues writes 1 for true and 0 for false.
        boolean done = CommonUtils.getBoolean(cursor, ActInstTable.doneColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        int kcal = cursor.getInt(cursor.getColumnIndexOrThrow(ActInstTable.kcalColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        Long planInstLocalId = CommonUtils.getNullableLong(cursor, ActInstTable.planInstLocalIdColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        Long planInstId = CommonUtils.getNullableLong(cursor, ActInstTable.planInstIdColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        Long planDefinitionLocalId = CommonUtils.getNullableLong(cursor, ActInstTable.planDefinitionLocalIdColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        Long planId = CommonUtils.getNullableLong(cursor, ActInstTable.planIdColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        Integer dayId = CommonUtils.getNullableInt(cursor, ActInstTable.dayIdColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        int order = cursor.getInt(cursor.getColumnIndexOrThrow(ActInstTable.ordColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        String coachNote = cursor.getString(cursor.getColumnIndexOrThrow(ActInstTable.coachNoteColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        String personalNote = cursor.getString(cursor.getColumnIndexOrThrow(ActInstTable.personalNoteColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        String externalActivityId = cursor.getString(cursor.getColumnIndexOrThrow(ActInstTable.externalActivityIdColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        boolean linkedToNextInOrder = CommonUtils.getBoolean(cursor, ActInstTable.linkedToNextInOrderColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        String clientId = cursor.getString(cursor.getColumnIndexOrThrow(ActInstTable.clientIdColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        String eventId = cursor.getString(cursor.getColumnIndexOrThrow(ActInstTable.eventIdColumn));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        boolean dirty = CommonUtils.getBoolean(cursor, ActInstTable.dirtyColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Argument order must match the Activity2 constructor exactly, since neighbouring
        // arguments share types: several Long and Integer ids, and runs of Strings. fromJsonModel
        // fills the same positions.
        return new Activity2(Long.valueOf(id), actInstId, actDefId, userId, restAfterExercise, steps, duration, done, kcal, speed, distance, planInstLocalId, planInstId, planDefinitionLocalId, planId, dayId, order, timestamp, modified, arrayList, setType, coachNote, personalNote, externalActivityId, externalOrigin, linkedToNextInOrder, clientId, eventId, dirty, CommonUtils.getBoolean(cursor, ActInstTable.deletedColumn));
    }

    public Activity2 fromJsonModel(ActivityJsonModel activityJsonModel) {
        Intrinsics.checkParameterIsNotNull(activityJsonModel, "jsonModel");
        // API duration is in seconds; a positive strengthDuration may replace it below.
        Duration duration = new Duration((long) activityJsonModel.duration, TimeUnit.SECONDS);
        Long timestampValue = activityJsonModel.timestamp;
        // An absent API timestamp maps to null, while timestampEdit is converted unconditionally.
        Timestamp timestamp = timestampValue != null ? Timestamp.Companion.fromApiValue(timestampValue.longValue()) : null;
        Timestamp modified = Timestamp.Companion.fromApiValue(activityJsonModel.timestampEdit);
        float speedValue = activityJsonModel.speed;
        SpeedUnit velocityUnit = this.velocityUnit;
        if (velocityUnit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("velocityUnit");
            throw null;
        }
        Speed speed = new Speed(speedValue, velocityUnit);
        float distanceValue = activityJsonModel.distance;
        DistanceUnit distanceUnit = this.distanceUnit;
        if (distanceUnit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("distanceUnit");
            throw null;
        }
        Distance distance = new Distance(distanceValue, distanceUnit);
        ArrayList<ExerciseSet> arrayList = new ArrayList<>();
        // timeBased passes id 1, otherwise 0, to SetType.Companion.fromId; only REPS and SECONDS
        // results get sets.
        SetType setType = SetType.Companion.fromId(activityJsonModel.timeBased ? 1 : 0);
        if (setType == SetType.REPS) {
            List<Integer> list = activityJsonModel.reps;
            // Unlike fromCursor, a missing or empty reps list adds no fallback set, leaving the
            // activity with zero sets and its JSON duration.
            if (!(list == null || list.isEmpty())) {
                // A positive sets duration replaces the activity duration
                int setsDuration = activityJsonModel.strengthDuration;
                if (setsDuration > 0) {
                    duration = new Duration((long) setsDuration, TimeUnit.SECONDS);
                }
                List<Integer> list2 = activityJsonModel.reps;
                if (list2 != null) {
                    int size = list2.size();
                    for (int index = 0; index < size; index++) {
                        List<Integer> list3 = activityJsonModel.reps;
                        if (list3 != null) {
                            int amount = list3.get(index).intValue();
                            List<Float> list4 = activityJsonModel.weights;
                            // weights and restSets are indexed in parallel with reps, and an index
                            // past their end gives weight 0 and rest 30. Example: reps [12, 10],
                            // weights [40.0] and restSets null give (12, 40.0, 30) and (10, 0,
                            // 30).
                            float weightValue = (list4 != null && index < list4.size()) ? activityJsonModel.weights.get(index).floatValue() : 0.0f;
                            WeightUnit weightUnit = this.weightUnit;
                            // weightUnit is checked inside the loop, so an unset unit throws only
                            // when there is at least one set.
                            if (weightUnit != null) {
                                Weight weight = new Weight(weightValue, weightUnit);
                                List<Integer> list5 = activityJsonModel.restSets;
                                int rest = (list5 != null && index < list5.size()) ? activityJsonModel.restSets.get(index).intValue() : 30;
                                SetType setType1 = SetType.REPS;
                                arrayList.add(new ExerciseSet(amount, weight, setType1, rest));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("weightUnit");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } else if (setType == SetType.SECONDS) {
            List<Integer> list6 = activityJsonModel.timeReps;
            if (!(list6 == null || list6.isEmpty())) {
                // As in the REPS branch, strengthDuration replaces the duration only when timeReps
                // is non-empty and the value is above 0.
                int setsDuration = activityJsonModel.strengthDuration;
                if (setsDuration > 0) {
                    duration = new Duration((long) setsDuration, TimeUnit.SECONDS);
                }
                List<Integer> list7 = activityJsonModel.timeReps;
                if (list7 != null) {
                    int size2 = list7.size();
                    for (int index = 0; index < size2; index++) {
                        List<Integer> list8 = activityJsonModel.timeReps;
                        if (list8 != null) {
                            int amount = list8.get(index).intValue();
                            List<Float> list9 = activityJsonModel.weights;
                            // Same padding as REPS: weight 0 and rest 30 past the end of weights
                            // or restSets.
                            float weightValue = (list9 != null && index < list9.size()) ? activityJsonModel.weights.get(index).floatValue() : 0.0f;
                            WeightUnit weightUnit2 = this.weightUnit;
                            if (weightUnit2 != null) {
                                Weight weight2 = new Weight(weightValue, weightUnit2);
                                List<Integer> list10 = activityJsonModel.restSets;
                                int rest = (list10 != null && index < list10.size()) ? activityJsonModel.restSets.get(index).intValue() : 30;
                                SetType setType2 = SetType.SECONDS;
                                arrayList.add(new ExerciseSet(amount, weight2, setType2, rest));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("weightUnit");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        ExternalOrigin externalOrigin = ExternalOrigin.Companion.fromTechnicalName(activityJsonModel.externalOrigin);
        int orderValue = activityJsonModel.order;
        // Order is clamped to at least 1: 0 or a negative value becomes 1, and 3 stays 3.
        int order = orderValue <= 1 ? 1 : orderValue;
        String charSequence = activityJsonModel.note;
        // An empty note becomes null, so coachNote is either null or non-empty.
        String coachNote = (charSequence == null || charSequence.length() == 0) ? null : activityJsonModel.note;
        Integer kcal = activityJsonModel.kcal;
        // kcal is required: a null value throws a NullPointerException and no Activity2 is built.
        if (kcal == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // done and deleted count as true only when equal to 1. supersetWithNextAct fills
        // linkedToNextInOrder, planDayIndex fills dayId, and dirty starts false.
        return new Activity2(null, activityJsonModel.actInstId, activityJsonModel.actId, activityJsonModel.userId, activityJsonModel.restAfterExercise, activityJsonModel.steps, duration, activityJsonModel.done == 1, kcal.intValue(), speed, distance, null, activityJsonModel.planInstId, null, activityJsonModel.planId, activityJsonModel.planDayIndex, order, timestamp, modified, arrayList, setType, coachNote, activityJsonModel.personalNote, activityJsonModel.externalActivityId, externalOrigin, activityJsonModel.supersetWithNextAct, null, activityJsonModel.eventId, false, activityJsonModel.deleted == 1);
    }

    public ContentValues toContentValues(Activity2 activity2) {
        Intrinsics.checkParameterIsNotNull(activity2, "activity");
        // Writes the persisted columns except the local row id; fromCursor reads these same
        // columns back.
        ContentValues contentValues = new ContentValues();
        Timestamp timestamp = activity2.timestamp;
        Long valueOf = timestamp != null ? Long.valueOf(timestamp.toStoredValue()) : null;
        // Three index-aligned lists with one entry per set: its value, its weight number and its
        // duration, which goes to the rests column.
        ArrayList<Integer> arrayList = new ArrayList<>();
        ArrayList<Float> arrayList2 = new ArrayList<>();
        ArrayList<Integer> arrayList3 = new ArrayList<>();
        for (ExerciseSet exerciseSet : activity2.sets) {
            arrayList.add(Integer.valueOf(exerciseSet.value));
            // Only the weight's number is kept and its unit is dropped; fromCursor reattaches the
            // configured weightUnit.
            arrayList2.add(Float.valueOf(exerciseSet.weight.getValue()));
            arrayList3.add(Integer.valueOf(exerciseSet.duration));
        }
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Nullable values such as remoteId and userId are put as null when absent.
        contentValues.put(ActInstTable.actInstIdColumn, activity2.remoteId);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.actDefIdColumn, Long.valueOf(activity2.actDefId));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.userIdColumn, activity2.userId);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.planDefinitionLocalIdColumn, activity2.planDefinitionLocalId);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.planIdColumn, activity2.planId);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.planInstLocalIdColumn, activity2.planInstLocalId);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.planInstIdColumn, activity2.planInstId);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.dayIdColumn, activity2.dayId);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.ordColumn, Integer.valueOf(activity2.order));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.doneColumn, Integer.valueOf(activity2.done ? 1 : 0));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.dirtyColumn, Integer.valueOf(activity2.dirty ? 1 : 0));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // updatedAt is written to the modified column through CommonHelpers.putRecordId rather
        // than a direct put.
        CommonHelpers.putRecordId(activity2.updatedAt, contentValues, ActInstTable.modifiedColumn);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Null when the activity has no timestamp, which fromCursor reads back as no timestamp.
        contentValues.put(ActInstTable.timestampColumn, valueOf);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.stepsColumn, activity2.steps);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Whole seconds, matching the TimeUnit.SECONDS read in fromCursor.
        contentValues.put(ActInstTable.durationColumn, Integer.valueOf(activity2.duration.inSeconds()));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.distanceColumn, Float.valueOf(activity2.distance.value));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.speedColumn, Float.valueOf(activity2.speed.value));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.kcalColumn, activity2.calories);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.coachNoteColumn, activity2.coachNote);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.personalNoteColumn, activity2.personalNote);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.eventIdColumn, activity2.eventId);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.restAfterExerciseColumn, activity2.restAfterExercise);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.linkedToNextInOrderColumn, Integer.valueOf(activity2.linkedToNextInOrder ? 1 : 0));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.externalActivityIdColumn, activity2.externalActivityId);
        ExternalOrigin externalOrigin = activity2.externalOrigin;
        // A null origin leaves the column out of the values instead of writing null.
        if (externalOrigin != null) {
            if (ActInstTable.Columns == null) {
                throw null;
            }
            contentValues.put(ActInstTable.externalOriginColumn, externalOrigin.getTechnicalName());
        }
        // A missing or empty clientId is replaced with a fresh random UUID for this write only.
        // activity2 keeps its old value, so two calls on the same activity without a clientId
        // produce different ids.
        String clientId = TextUtils.isEmpty(activity2.clientId) ? UUID.randomUUID().toString() : activity2.clientId;
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.clientIdColumn, clientId);
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.dirtyColumn, Integer.valueOf(activity2.dirty ? 1 : 0));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        contentValues.put(ActInstTable.deletedColumn, Integer.valueOf(activity2.deleted ? 1 : 0));
        SetType setType = activity2.setType;
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Stored as SetType.getId(), which fromCursor decodes with fromId.
        contentValues.put(ActInstTable.setTypeColumn, Integer.valueOf(setType.getId()));
        // The column matching the set type gets the values and the other gets an empty list, so a
        // type change leaves no old counts behind. Any other set type writes neither column.
        if (setType == SetType.REPS) {
            if (ActInstTable.Columns == null) {
                throw null;
            }
            contentValues.put(ActInstTable.repsColumn, CommonUtils.intListToBytes(arrayList));
            if (ActInstTable.Columns == null) {
                throw null;
            }
            contentValues.put(ActInstTable.secondsInSetsColumn, serializeIntList(new ArrayList<>()));
        } else if (setType == SetType.SECONDS) {
            if (ActInstTable.Columns == null) {
                throw null;
            }
            contentValues.put(ActInstTable.repsColumn, CommonUtils.intListToBytes(new ArrayList<>()));
            if (ActInstTable.Columns == null) {
                throw null;
            }
            contentValues.put(ActInstTable.secondsInSetsColumn, serializeIntList(arrayList));
        }
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Unboxes the weights into a primitive array before they are encoded.
        float[] fArr = new float[arrayList2.size()];
        for (int i = 0; i < arrayList2.size(); i++) {
            fArr[i] = arrayList2.get(i).floatValue();
        }
        // Weights are stored as the raw int bits of each float
        int[] iArr = new int[fArr.length];
        for (int i = 0; i < fArr.length; i++) {
            iArr[i] = Float.floatToIntBits(fArr[i]);
        }
        contentValues.put(ActInstTable.weightsColumn, CommonUtils.toByteArray(iArr));
        if (ActInstTable.Columns == null) {
            throw null;
        }
        // Each set's duration goes to the rests column, which fromCursor pairs with each set by
        // index, defaulting to 30 past its end.
        contentValues.put(ActInstTable.restsAfterSetsColumn, serializeIntList(arrayList3));
        return contentValues;
    }

    /** An int list as the blob the int-array columns hold (read back with CommonUtils.getIntArray). */
    private static byte[] serializeIntList(List<Integer> list) {
        return CommonUtils.intListToBytes(list);
    }
}
