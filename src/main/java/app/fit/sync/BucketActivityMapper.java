/*
 * Turns the session's Google Fit buckets into activities, one for each bucket whose last activity
 * summary maps to a known definition. Steps, calories, distance and speed are filled from that
 * bucket's other data points. After that, the first walking activity found absorbs the step counts
 * of buckets whose summary id is in a fixed list. Every bucket is then written to the debug log.
 * When the first activity has a timestamp, ActivityIndexer numbers the list starting from the
 * repository's next order. FitSyncStarter flat-maps the returned Single into ActivityListMapper.
 */
package app.fit.sync;

import app.activity.mapping.Activity2;
import app.activity.mapping.ExternalOrigin;
import app.activity.set.SetType;
import app.actinst.schema.ActivityRepository;
import app.format.Duration;
import app.ui.login.CollectionUtils;
import app.units.Distance;
import app.units.DistanceUnit;
import app.units.Speed;
import app.units.Timestamp;
import app.util.CommonUtils;
import app.util.common.CommonHelpers;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import googlefit.ActivityMapper;
import googlefit.ActivityMapper.ActivityType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import user.profile.UserProfile;

public final class BucketActivityMapper<T, R> implements rx.functions.Func1 {
    public final GoogleFitActivityInteractor interactor;
    public final SyncSession syncSession;

    public BucketActivityMapper(GoogleFitActivityInteractor googleFitActivityInteractor, SyncSession syncSession) {
        this.interactor = googleFitActivityInteractor;
        this.syncSession = syncSession;
    }

    /**
     * The incoming value is never read, because the buckets come from the session given to the
     * constructor. The method returns a Single of the activity list, either directly or after
     * indexing.
     */
    @Override
    public Object call(Object o) {
        GoogleFitActivityInteractor interactor = this.interactor;
        List<Bucket> list = this.syncSession.buckets;
        List<Activity2> arrayList = new ArrayList<>();
        Iterator<Bucket> bucketIterator = list.iterator();
        while (true) {
            boolean hasNext = bucketIterator.hasNext();
            // Declared inside the loop so each bucket starts from zero steps. A later step data
            // point in the same bucket overwrites the count rather than adding to it.
            int steps = 0;
            if (!hasNext) {
                break;
            }
            Bucket bucket = bucketIterator.next();
            ActivityMapper mapper = interactor.googleFitActivityMapper;
            Integer zero = 0;
            Iterator<DataSet> dataSets = bucket.getDataSets().iterator();
            float kmDistance = 0.0F;
            Activity2 activity = null;
            // Calories and distance also reset for each bucket, so no value carries over from one
            // bucket into the next.
            Integer calories = zero;
            while (dataSets.hasNext()) {
                points:
                for (DataPoint dataPoint : dataSets.next().getDataPoints()) {
                    String typeName = dataPoint.getDataType().getName();
                    int typeIndex;
                    // Maps the data type name to a branch. An unrecognised type gets -1, and its
                    // point is ignored.
                    switch (typeName) {
                        case "com.google.distance.delta":
                            typeIndex = 2;
                            break;
                        case "com.google.step_count.delta":
                            typeIndex = 3;
                            break;
                        case "com.google.activity.summary":
                            typeIndex = 0;
                            break;
                        case "com.google.calories.expended":
                            typeIndex = 1;
                            break;
                        default:
                            typeIndex = -1;
                            break;
                    }
                    if (typeIndex == 0) {
                        int activityInfo = dataPoint.getValue(Field.FIELD_ACTIVITY).asInt();
                        int virtuagymIdByGoogleId = ActivityType.getVirtuagymIdByGoogleId(activityInfo);
                        // A Google id with no known definition yields 0. That clears any activity
                        // built from an earlier summary point in the same bucket, so only the last
                        // summary point decides.
                        if (virtuagymIdByGoogleId == 0) {
                            activity = null;
                        } else {
                            int activeClientId = mapper.userDetails.getActiveClientId();
                            // The field holds milliseconds, and integer division truncates. For
                            // example, 90500 becomes 90 seconds.
                            Duration duration = new Duration(dataPoint.getValue(Field.FIELD_DURATION).asInt() / 1000L, TimeUnit.SECONDS);
                            Speed speed = new Speed(0.0F, mapper.timeFormatter);
                            Distance distance = new Distance(0.0F, mapper.unitsProvider);
                            // The activity is dated at the end of the day on which the summary
                            // point starts. Speed and distance start at zero and are replaced once
                            // all points have been read.
                            Timestamp endOfDay = Timestamp.Companion.fromMillis(dataPoint.getStartTime(TimeUnit.MILLISECONDS)).endOfDay();
                            Timestamp now = Timestamp.Companion.now();
                            String externalId = String.valueOf(activityInfo);
                            activity = new Activity2(null, null, virtuagymIdByGoogleId, activeClientId, zero, zero, duration, true, 0, speed, distance, null, null, null, null, null, 1, endOfDay, now, new ArrayList<>(), SetType.REPS, null, null, externalId, ExternalOrigin.GOOGLE_FIT, false, UUID.randomUUID().toString(), null, true, false);
                        }
                    } else if (typeIndex == 1) {
                        // Searches the point's fields for one named calories. If there is none,
                        // the labelled continue moves on to the next data point with calories
                        // reset to zero.
                        Iterator<Field> fields = dataPoint.getDataType().getFields().iterator();
                        Field field;
                        do {
                            if (!fields.hasNext()) {
                                calories = zero;
                                continue points;
                            }
                            field = fields.next();
                        } while (!field.getName().equals("calories"));
                        // Rounded to the nearest whole number. For example, 123.6 becomes 124.
                        calories = Math.round(dataPoint.getValue(field).asFloat());
                    } else if (typeIndex == 2) {
                        Iterator<Field> fields = dataPoint.getDataType().getFields().iterator();
                        Field field;
                        do {
                            if (!fields.hasNext()) {
                                kmDistance = 0.0F;
                                continue points;
                            }
                            field = fields.next();
                        } while (!field.getName().equals("distance"));
                        // The field is in meters and is stored in kilometers. For example, 2500
                        // becomes 2.5.
                        kmDistance = dataPoint.getValue(field).asFloat() / 1000.0F;
                    } else if (typeIndex == 3) {
                        Iterator<Field> fields = dataPoint.getDataType().getFields().iterator();
                        Field field;
                        do {
                            if (!fields.hasNext()) {
                                steps = 0;
                                continue points;
                            }
                            field = fields.next();
                        } while (!field.getName().equals("steps"));
                        steps = dataPoint.getValue(field).asInt();
                    }
                }
            }
            // Steps and calories are applied only when the bucket produced an activity. Buckets
            // without one add nothing to the list.
            if (activity != null) {
                activity.setSteps(steps);
                activity.calories = calories;
                activity.updateDerived();
                // Distance is kept in kilometers or converted to miles, depending on the
                // repository's metric flag. This happens before speed is derived, so speed uses
                // the same unit.
                if (mapper.timeRepository.isMetric()) {
                    activity.setDistance(new Distance(kmDistance, DistanceUnit.KM));
                } else {
                    float miles = mapper.syncRepository.kmToMiles(kmDistance);
                    activity.setDistance(new Distance(miles, DistanceUnit.MILES));
                }
                float distanceValue = activity.distance.value;
                int totalSeconds = activity.duration.getTotalSeconds();
                // Speed is distance per hour, computed only when both distance and duration are
                // positive so there is no division by zero. For example, 5 km over 1800 s gives 5
                // / 0.5 = 10. The existing speed unit is kept.
                if (distanceValue > 0.0F && totalSeconds > 0) {
                    activity.setSpeed(new Speed(distanceValue / (totalSeconds / 3600.0F), activity.speed.unit));
                }
            }
            if (activity != null) {
                arrayList.add(activity);
            }
        }
        // Finds the first activity whose definition is walking. If there is none, activity2 stays
        // null and the step merge is skipped.
        Iterator<Activity2> activityIterator = arrayList.iterator();
        Activity2 activity2;
        do {
            if (!activityIterator.hasNext()) {
                activity2 = null;
                break;
            }
            activity2 = activityIterator.next();
        } while (activity2.actDefId != ActivityType.ACTIVITY_WALKING.getVirtuagymActDefId());
        if (activity2 != null) {
            // Steps of buckets whose activity is one of the listed ids are added to the walking activity.
            Iterator<Bucket> it3 = list.iterator();
            int extraSteps = 0;
            while (it3.hasNext()) {
                Iterable<DataSet> iterable = it3.next().getDataSets();
                // Reset for each bucket. Within a bucket, the last summary point decides
                // countSteps and the last step point decides bucketSteps.
                boolean countSteps = false;
                int bucketSteps = 0;
                for (DataSet dataSet2 : iterable) {
                    DataType summaryType = dataSet2.getDataType();
                    if ("com.google.activity.summary".equals(summaryType.getName())) {
                        for (DataPoint dataPoint2 : dataSet2.getDataPoints()) {
                            int activityInfo = dataPoint2.getValue(Field.FIELD_ACTIVITY).asInt();
                            countSteps = CollectionUtils.listOf(new Integer[]{0, 3, 4}).contains(activityInfo);
                        }
                    }
                    DataType stepType = dataSet2.getDataType();
                    if ("com.google.step_count.delta".equals(stepType.getName())) {
                        for (DataPoint dataPoint3 : dataSet2.getDataPoints()) {
                            com.google.android.gms.fitness.data.Value value = dataPoint3.getValue(Field.FIELD_STEPS);
                            // A missing steps value counts as zero.
                            bucketSteps = value != null ? value.asInt() : 0;
                        }
                    }
                }
                // A bucket with no summary point, or with an id outside the list, contributes no
                // steps.
                if (!countSteps) {
                    bucketSteps = 0;
                }
                extraSteps += bucketSteps;
            }
            Integer stepCount = activity2.steps;
            // The walking activity's own steps (zero when unset) plus the sum across buckets. For
            // example, 1000 + 250 + 400 = 1650.
            int newSteps = (stepCount != null ? stepCount.intValue() : 0) + extraSteps;
            StringBuilder newBuilderWithString = CommonHelpers.newBuilderWithString("Old steps : ");
            Integer oldSteps = activity2.steps;
            CommonUtils.logDebug(newBuilderWithString.append(oldSteps != null ? oldSteps.intValue() : 0).toString());
            CommonUtils.logDebug("Extra steps " + extraSteps);
            CommonUtils.logDebug("New steps " + newSteps);
            activity2.setSteps(newSteps);
        }
        // Debug dump of every bucket, data set, point and field. It has no effect on the returned
        // list.
        for (Bucket bucket2 : list) {
            CommonUtils.logDebug("______________New bucket_______________");
            StringBuilder stringBuilder = new StringBuilder().append("\tActivity: ");
            // The bucket's activity name ("unknown" for an activity outside the name table).
            String activityName = bucket2.getActivity();
            CommonUtils.logDebug(stringBuilder.append(activityName).toString());
            for (DataSet dataSet3 : bucket2.getDataSets()) {
                CommonUtils.logDebug("\t___________");
                DataType dataSetType = dataSet3.getDataType();
                CommonUtils.logDebug("\tData type: " + dataSetType.getName());
                // Start and end times are formatted with the default supported locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", CommonUtils.getDefaultSupportedLocale());
                Collection dataPoints = dataSet3.getDataPoints();
                if (dataPoints.isEmpty()) {
                    CommonUtils.logDebug("\tNo data points");
                } else {
                    for (DataPoint dataPoint4 : dataSet3.getDataPoints()) {
                        CommonUtils.logDebug("\tData point:");
                        DataType pointType = dataPoint4.getDataType();
                        CommonUtils.logDebug("\t\tType: " + pointType.getName());
                        CommonUtils.logDebug("\t\tStart: " + simpleDateFormat.format(Long.valueOf(dataPoint4.getStartTime(TimeUnit.MILLISECONDS))));
                        CommonUtils.logDebug("\t\tEnd: " + simpleDateFormat.format(Long.valueOf(dataPoint4.getEndTime(TimeUnit.MILLISECONDS))));
                        DataType fieldsType = dataPoint4.getDataType();
                        for (Field field : fieldsType.getFields()) {
                            String value = String.valueOf(dataPoint4.getValue(field));
                            if ("activity".equals(field.getName())) {
                                ActivityType matchingType = null;
                                // An activity field is labelled with the name of the first enum
                                // constant whose Google Fit id equals its parsed value. A
                                // non-numeric value is left unlabelled.
                                for (ActivityType activityType : ActivityType.values()) {
                                    int googleFitId = activityType.getGoogleFitId();
                                    Integer parsed = kotlin.text.StringsKt.toIntOrNull(value);
                                    if (parsed != null && googleFitId == parsed.intValue()) {
                                        matchingType = activityType;
                                        break;
                                    }
                                }
                                if (matchingType != null) {
                                    value = CommonHelpers.newBuilderTwoStrings(value, " (").append(matchingType.name()).append(')').toString();
                                }
                            }
                            if ("duration".equals(field.getName())) {
                                // The duration field is read as milliseconds and shown as total
                                // minutes and seconds. Long.parseLong throws if the value is not
                                // numeric.
                                long parseLong = Long.parseLong(value);
                                Duration duration2 = new Duration(parseLong, TimeUnit.MILLISECONDS);
                                value = CommonHelpers.appendIntAndChar(new StringBuilder().append(duration2.getTotalMinutes()).append('m'), duration2.seconds, 's');
                            }
                            CommonUtils.logDebug(CommonHelpers.newBuilderWithString("\t\tField: ").append(field.getName()).append(" Value: ").append(value).toString());
                        }
                    }
                }
            }
            CommonUtils.logDebug("_____________________________");
        }
        // The first activity in the list supplies the timestamp used to ask the repository for the
        // active client's next order.
        Activity2 lastActivity = (Activity2) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
        if (lastActivity != null) {
            Timestamp timestamp = lastActivity.timestamp;
            if (timestamp != null) {
                UserProfile userDetails = interactor.userDetails;
                long activeClientId = userDetails.getActiveClientId();
                ActivityRepository activityRepository = interactor.activityRepository;
                // ActivityIndexer then numbers every activity consecutively, starting from that
                // order.
                return activityRepository.getNextOrder(activeClientId, timestamp).map(new ActivityIndexer<>(interactor, arrayList));
            }
        }
        // When there is no first activity, or it has no timestamp, the list is returned without
        // order numbers.
        rx.Single just = rx.Single.just(arrayList);
        return just;
    }
}
