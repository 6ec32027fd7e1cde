/*
 * Converts heart rate values to and from a JSON array through LoganSquare models. Each timestamp
 * is stored in timeJson as milliseconds and read back with Timestamp.from. Neither method throws
 * on an IOException: both log it and return an empty result instead.
 */
package app.heartrate.data;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel.HeartRateJsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.units.Timestamp;
import app.util.CommonUtils;

public final class HeartRateJsonParser {

    public final List<HeartRateValue> parses(String json) {
        ArrayList<HeartRateValue> heartRateValues = new ArrayList<>();
        try {
            // If parsing fails here, nothing has been added to the list yet, so the caller
            // receives an empty list.
            List<HeartRateJsonModel> heartRateJsonModels = LoganSquare.parseList(json, HeartRateJsonModel.class);
            for (HeartRateJsonModel heartRateJsonModel : heartRateJsonModels) {
                Timestamp timestamp = Timestamp.Companion.from(heartRateJsonModel.timeJson);
                heartRateValues.add(new HeartRateValue(heartRateJsonModel.valueJson, timestamp));
            }
        } catch (IOException e) {
            CommonUtils.logThrowable(e);
        }

        return heartRateValues;
    }

    public final String serialize(List<HeartRateValue> heartRateValues) {
        try {
            ArrayList<HeartRateJsonModel> heartRateJsonModels = new ArrayList<>();
            for (HeartRateValue heartRateValue : heartRateValues) {
                HeartRateJsonModel heartRateJsonModel = new HeartRateJsonModel();
                heartRateJsonModel.valueJson = heartRateValue.value;
                // These milliseconds are the value that parses later hands to Timestamp.from.
                heartRateJsonModel.timeJson = heartRateValue.timestamp.toMillis();
                heartRateJsonModels.add(heartRateJsonModel);
            }
            return LoganSquare.serialize(heartRateJsonModels, HeartRateJsonModel.class);
        } catch (IOException e) {
            CommonUtils.logThrowable(e);
        }

        // Reached only after a logged IOException. An empty string, not null, signals the failure.
        return "";
    }
}
