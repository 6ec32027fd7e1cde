package velrato.android.activity_core.domain.api.activityheartratesession.jsonmodel;

/** One heart rate reading of a session as the club API keeps it: the beats per minute and when (epoch milliseconds). */
public final class HeartRateJsonModel {
    public int valueJson;
    public long timeJson;
}
