/*
 * Maps one ActivityDefinition, looked up for one scanned QR activity entry, to a new Activity2
 * built from that entry's duration, calories, distance and sets. Duration, speed and distance
 * start at zero in the user's units, and the JSON values replace them: distance is converted to
 * the user's preferred unit and speed is derived from it. Sets become ExerciseSet entries whose
 * weights are converted to the user's preferred weight unit. Missing calories and a zero duration
 * are then filled in by the activity component's calculators. The order number comes from the
 * counter shared with ActivityListZipper, and the saver fields used here must all be set before
 * call runs.
 */
package app.qrcode.scanner.save;

import velrato.android.virtuagym.structure.presentation.screen.scanner.model.QrCodeContentActivityJsonModel;

import app.activity.definition.ActivityDefinition;
import app.activity.detail.ActivityCalorieCalculator;
import app.activity.detail.ActivityInfo;
import app.activity.mapping.Activity2;
import app.di.component.ActivityComponent;
import app.activity.mapping.ActivityDurationCalculator;
import app.activity.set.ExerciseSet;
import app.activity.set.SetType;
import app.format.Duration;
import app.format.DistanceConverter;
import app.units.Distance;
import app.units.DistanceUnit;
import app.units.Speed;
import app.units.SpeedUnit;
import app.units.Timestamp;
import app.units.Weight;
import app.units.WeightUnit;
import user.profile.UserProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ActivityFromQrFunction<T, R> implements rx.functions.Func1<ActivityDefinition, Activity2> {
    public final QrCodeContentActivityJsonModel activityJsonModel;
    public final ActivityListZipper activityListZipper;
    /**
     * Same IntRef the zipper advances. Its element is read when call runs, not when this function
     * is created, so the order is whatever the counter holds at that moment.
     */
    public final Ref.IntRef orderCounter;

    public ActivityFromQrFunction(QrCodeContentActivityJsonModel qrCodeContentActivityJsonModel, ActivityListZipper activityListZipper, Ref.IntRef orderCounter) {
        this.activityJsonModel = qrCodeContentActivityJsonModel;
        this.activityListZipper = activityListZipper;
        this.orderCounter = orderCounter;
    }

    @Override // rx.functions.Func1
    public Activity2 call(ActivityDefinition activityDefinition) {
        Activity2 activity2;
        // A null definition gives a null Activity2, so the zipped list can contain nulls.
        if (activityDefinition != null) {
            QrCodeContentSaver qrCodeContentSaver = this.activityListZipper.saver;
            QrCodeContentActivityJsonModel qrCodeContentActivityJsonModel = this.activityJsonModel;
            int order = this.orderCounter.element;
            // A null saver reaches the bare throw at the end and fails with a
            // NullPointerException.
            if (qrCodeContentSaver != null) {
                // Zero values are defaults. They remain in the result when the JSON has no
                // duration or distance, and speed stays zero unless a distance is given.
                Duration duration = new Duration(0L, TimeUnit.SECONDS);
                SpeedUnit speedUnit = qrCodeContentSaver.velocityUnit;
                if (speedUnit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("velocityUnit");
                    throw null;
                }
                Speed speed = new Speed(0.0f, speedUnit);
                UserProfile userProfile = qrCodeContentSaver.userDetails;
                if (userProfile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                    throw null;
                }
                Distance distance = new Distance(0.0f, userProfile.getDistanceUnit());
                ArrayList arrayList = new ArrayList();
                SetType setType = SetType.REPS;
                // The JSON duration is a count of seconds. When it is missing, the duration stays
                // 0 s, which later triggers the duration calculator.
                Long durationSeconds = qrCodeContentActivityJsonModel.duration;
                if (durationSeconds != null) {
                    duration = new Duration(durationSeconds.longValue(), TimeUnit.SECONDS);
                }
                Integer calories = qrCodeContentActivityJsonModel.calories;
                // Missing calories become 0. A 0 here, whether missing or explicit, later makes
                // the calorie calculator fill them in.
                int intValue = calories != null ? calories.intValue() : 0;
                if (qrCodeContentActivityJsonModel.distance != null) {
                    DistanceUnit distanceUnit = DistanceUnit.KM;
                    String distanceUnitName = qrCodeContentActivityJsonModel.distanceUnit;
                    // The source unit is KM unless distanceUnit equals the literal compared here,
                    // in which case it is MILES. A null name keeps KM.
                    if (distanceUnitName != null && Intrinsics.areEqual(distanceUnitName, "")) {
                        distanceUnit = DistanceUnit.MILES;
                    }
                    Float distanceValue = qrCodeContentActivityJsonModel.distance;
                    if (distanceValue != null) {
                        float floatValue = distanceValue.floatValue();
                        DistanceConverter distanceConverter = qrCodeContentSaver.distanceConverter;
                        if (distanceConverter != null) {
                            // The value is converted only when the source unit differs from the
                            // user's setting. For example, 10 with source KM and a user set to
                            // miles becomes kmToMiles(10); a matching unit passes the value
                            // through unchanged.
                            if (!distanceUnit.equals(distanceConverter.settings.getDistanceUnit())) {
                                if (distanceUnit.equals(DistanceUnit.KM)) {
                                    floatValue = distanceConverter.kmToMiles(floatValue);
                                } else if (distanceUnit.equals(DistanceUnit.MILES)) {
                                    floatValue = distanceConverter.milesToKm(floatValue);
                                }
                            }
                            // Distance is always stored in the user's distance unit, whatever unit
                            // the QR code used.
                            distance = new Distance(floatValue, distanceConverter.settings.getDistanceUnit());
                            // Speed is distance per hour of duration. For example, 5 over 1800 s
                            // gives 5 / 0.5 = 10. A zero duration gives 0, which avoids dividing
                            // by zero.
                            float speedValue = duration.getSeconds() > 0 ? distance.value / (((float) duration.getSeconds()) / 3600.0f) : 0.0f;
                            SpeedUnit speedUnit2 = qrCodeContentSaver.velocityUnit;
                            if (speedUnit2 != null) {
                                speed = new Speed(speedValue, speedUnit2);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("velocityUnit");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("distanceConverter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                // Sets are built only when the JSON has a sets list. The list is replaced here, so
                // without sets the activity gets the empty list created earlier.
                if (qrCodeContentActivityJsonModel.sets != null) {
                    WeightUnit weightUnit = WeightUnit.KG;
                    arrayList = new ArrayList();
                    Integer setTotal = qrCodeContentActivityJsonModel.setTotal;
                    // A setTotal of 1 or more switches every set to SECONDS. A null or smaller
                    // value keeps REPS.
                    if (setTotal != null && setTotal.intValue() >= 1) {
                        setType = SetType.SECONDS;
                    }
                    String weightUnitName = qrCodeContentActivityJsonModel.weightUnit;
                    // Weights default to KG and switch to LBS only when weightUnit equals the
                    // literal compared here.
                    if (weightUnitName != null && Intrinsics.areEqual(weightUnitName, "")) {
                        weightUnit = WeightUnit.LBS;
                    }
                    Iterable sets = qrCodeContentActivityJsonModel.sets;
                    if (sets != null) {
                        int setIndex = 0;
                        for (Object setReps : sets) {
                            // Each element of sets is taken as the reps count. A non-Number
                            // element throws ClassCastException.
                            int reps = ((Number) setReps).intValue();
                            Weight weight = new Weight(0.0f, weightUnit);
                            // A weight is read from weights at the same index only when that list
                            // exists and is long enough. Otherwise the set gets weight 0. For
                            // example, sets [10, 8, 6] with weights [20, 25] gives the third set
                            // weight 0.
                            if (!(qrCodeContentActivityJsonModel.weights == null || setIndex >= qrCodeContentActivityJsonModel.weights.size())) {
                                List<Integer> weightList = qrCodeContentActivityJsonModel.weights;
                                if (weightList != null) {
                                    // The element is an Integer, so the cast to int and the
                                    // division by 1.0f leave it unchanged. For example, 20 becomes
                                    // 20.0f in the unit chosen above.
                                    weight = new Weight(((float) ((int) weightList.get(setIndex).floatValue())) / 1.0f, weightUnit);
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                            UserProfile userProfile2 = qrCodeContentSaver.userDetails;
                            if (userProfile2 != null) {
                                // Each weight is converted to the user's preferred unit before the
                                // set is stored, so stored sets do not keep the QR code's unit.
                                weight = userProfile2.convertWeightToPreferredUnit(weight);
                                arrayList.add(new ExerciseSet(reps, weight, setType, 30));
                                // setIndex advances only after a set is added, which keeps it
                                // aligned with the position in weights.
                                setIndex++;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                ActivityComponent activityComponent = qrCodeContentSaver.activityFactory;
                if (activityComponent != null) {
                    // A missing id throws NPE. The zipper only builds this function for entries
                    // whose id is not null.
                    Long definitionId = qrCodeContentActivityJsonModel.id;
                    if (definitionId != null) {
                        Integer boxedOrder = Integer.valueOf(order);
                        Intrinsics.checkParameterIsNotNull(duration, "duration");
                        Intrinsics.checkParameterIsNotNull(arrayList, "sets");
                        Intrinsics.checkParameterIsNotNull(activityDefinition, "activityDefinition");
                        long longValue = definitionId.longValue();
                        UserProfile userProfile3 = activityComponent.userDetails;
                        if (userProfile3 != null) {
                            Integer activeClientId = userProfile3.getActiveClientId();
                            if (boxedOrder != null) {
                                int orderValue = boxedOrder.intValue();
                                Timestamp createdAt = Timestamp.Companion.now();
                                Timestamp modifiedAt = Timestamp.Companion.now();
                                // The sets go in as a mutable copy of the list built above.
                                List setList = kotlin.collections.CollectionsKt.toMutableList(arrayList);
                                if (setType != null) {
                                    // Each built activity gets a fresh random UUID string, and
                                    // both its creation and modification timestamps are set to
                                    // now.
                                    String uuid = UUID.randomUUID().toString();
                                    Activity2 activity = new Activity2(null, null, longValue, activeClientId, 30, 0, duration, true, intValue, speed, distance, null, null, null, null, null, orderValue, createdAt, modifiedAt, setList, setType, null, null, null, null, false, uuid, null, true, false);
                                    // ActivityInfo pairs the new activity with its definition for
                                    // the calorie calculator.
                                    ActivityInfo activityInfo = new ActivityInfo(activity, activityDefinition);
                                    // The calorie calculation runs before the duration fill-in
                                    // below, so when both values are missing it sees the zero
                                    // duration. refresh is called after the calories field is
                                    // assigned.
                                    if (intValue == 0) {
                                        ActivityCalorieCalculator activityCalorieCalculator = activityComponent.activityCalorieCalculator;
                                        if (activityCalorieCalculator != null) {
                                            activity.calories = ActivityCalorieCalculator.calculate$default(activityCalorieCalculator, activityInfo, null, 2);
                                            activity.refresh();
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("activityCalorieCalculator");
                                            throw null;
                                        }
                                    }
                                    if (duration.getSeconds() == 0) {
                                        ActivityDurationCalculator activityDurationCalculator = activityComponent.activityDurationCalculator;
                                        if (activityDurationCalculator != null) {
                                            // A zero duration is replaced by the calculator's
                                            // result, which uses the activity and the definition's
                                            // own duration.
                                            activity.setDuration(activityDurationCalculator.calculate(activity, activityDefinition.duration, false));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("activityDurationCalculator");
                                            throw null;
                                        }
                                    }
                                    activity2 = activity;
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityFactory");
                    throw null;
                }
            } else {
                // A bare throw of null raises NullPointerException when the saver is missing.
                throw null;
            }
        } else {
            activity2 = null;
        }
        return activity2;
    }
}
