package app.zallafen.device.onyx.measurement;

import com.google.gson.annotations.SerializedName;

/**
 * One weighing on the Onyx scale: the body metrics it measured, under the metric keys the body
 * metrics screen lists ("weight", "fat", "visceral", "muscle_perc", "daily_calorie_advice",
 * "bonemass", "bodywater"). It travels between screens as Gson JSON.
 */
public class ZallaFenOnyxMeasurement {

    /** When the scale took the measurement, in milliseconds since the epoch. */
    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("weight")
    public Float weight;

    @SerializedName("fat")
    public Float fat;

    @SerializedName("visceral")
    public Float visceral;

    @SerializedName("muscle_perc")
    public Float musclePercentage;

    @SerializedName("daily_calorie_advice")
    public Float dailyCalorieAdvice;

    @SerializedName("bonemass")
    public Float boneMass;

    @SerializedName("bodywater")
    public Float bodyWater;

    /** The value measured for a metric key, or null when the scale gave none. */
    public Float getValue(String metricKey) {
        switch (metricKey) {
            case "weight":
                return weight;
            case "fat":
                return fat;
            case "visceral":
                return visceral;
            case "muscle_perc":
                return musclePercentage;
            case "daily_calorie_advice":
                return dailyCalorieAdvice;
            case "bonemass":
                return boneMass;
            case "bodywater":
                return bodyWater;
            default:
                return null;
        }
    }
}
