package app.heartrate.request;

import app.api.requester.ActivityMultiRequester;
import app.heartrate.data.HeartRateJsonParser;

/** The heart rate session calls of the club API; the readings go out as their JSON list. */
public class ActivityHeartRateSessionRequester extends ActivityMultiRequester {

    public HeartRateJsonParser heartRateJsonParser = new HeartRateJsonParser();
}
