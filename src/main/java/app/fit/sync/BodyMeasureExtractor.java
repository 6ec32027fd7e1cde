/*
 * Reads the latest weight and height from the sync session's Google Fit data sets and converts
 * them to the user's preferred units. Each data set is checked by type name, once for weight and
 * once for height, and only the last data point of a matching set is read. A matching set later in
 * the session overrides an earlier one. A set with a missing or non-positive reading keeps the
 * previous value, so the returned BodyMeasures holds null for any measure that was never found.
 */
package app.fit.sync;

import app.format.InchConverter;
import app.format.WeightConverter;
import app.units.Height;
import app.units.LengthUnit;
import app.units.WeightUnit;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import java.util.Iterator;
import java.util.List;
import user.profile.UserProfile;
import user.profile.body.weight.WeightMeasurement;

public final class BodyMeasureExtractor<T, R> implements rx.functions.Func1<T, R> {
    public final SyncDependencies dependencies;

    public BodyMeasureExtractor(SyncDependencies syncDependencies) {
        this.dependencies = syncDependencies;
    }

    @Override
    public R call(T o) {
        SyncSession syncSession = (SyncSession) o;
        SyncDependencies dependencies = this.dependencies;
        Iterator<DataSet> iterator = syncSession.dataSets.iterator();
        WeightMeasurement weight = null;
        Height height = null;
        while (iterator.hasNext()) {
            DataSet set = iterator.next();
            DataType weightType = set.getDataType();
            String weightTypeName = weightType.getName();
            WeightMeasurement setWeight;
            // The final false makes the match case-sensitive, and any type name that contains
            // "weight" anywhere qualifies.
            if (kotlin.text.StringsKt.contains(weightTypeName, "weight", false)) {
                List<DataPoint> points = set.getDataPoints();
                // An empty data set yields null here and so gives no weight.
                DataPoint point = kotlin.collections.CollectionsKt.lastOrNull(points);
                if (point != null) {
                    float kilograms = point.getValue(Field.FIELD_WEIGHT).asFloat();
                    // Zero and negative readings are ignored, just like a missing point.
                    if (kilograms > 0.0F) {
                        UserProfile userDetails = dependencies.userDetails;
                        long userId = userDetails.getUserId();
                        UserProfile userProfile = dependencies.userDetails;
                        // The reading is in kilograms. It is either stored as is or converted to
                        // pounds, following the profile setting, and the user id is attached.
                        if (userProfile.usesKilograms()) {
                            setWeight = new WeightMeasurement(userId, kilograms, WeightUnit.KG);
                        } else {
                            WeightConverter weightConverter = dependencies.weightConverter;
                            float pounds = weightConverter.kgToLbs(kilograms);
                            setWeight = new WeightMeasurement(userId, pounds, WeightUnit.LBS);
                        }
                    } else {
                        setWeight = null;
                    }
                } else {
                    setWeight = null;
                }
            } else {
                setWeight = null;
            }
            // Only a weight that was found overwrites the result, so a later set without one keeps
            // the earlier value.
            if (setWeight != null) {
                weight = setWeight;
            }
            // The same set is also checked for height, independently of the weight check, so one
            // set can supply both.
            DataType heightType = set.getDataType();
            String heightTypeName = heightType.getName();
            Height setHeight;
            if (kotlin.text.StringsKt.contains(heightTypeName, "height", false)) {
                List<DataPoint> points = set.getDataPoints();
                DataPoint point = kotlin.collections.CollectionsKt.lastOrNull(points);
                if (point != null) {
                    float meters = point.getValue(Field.FIELD_HEIGHT).asFloat();
                    if (meters > 0) {
                        // Meters become whole centimeters by truncation. For example, 1.756
                        // becomes 175.
                        int centimeters = (int) (meters * 100.0F);
                        UserProfile userDetails = dependencies.userDetails;
                        if (userDetails.usesCentimeters()) {
                            setHeight = new Height(centimeters, LengthUnit.CM);
                        } else {
                            InchConverter heightConverter = dependencies.heightConverter;
                            // The converted inches are also truncated to a whole number.
                            int inches = (int) heightConverter.cmToInches(centimeters);
                            setHeight = new Height(inches, LengthUnit.INCH);
                        }
                    } else {
                        setHeight = null;
                    }
                } else {
                    setHeight = null;
                }
            } else {
                setHeight = null;
            }
            if (setHeight != null) {
                height = setHeight;
            }
        }
        return (R) new SyncDependencies.BodyMeasures(weight, height);
    }
}
