package renvevio.presenter;

import app.activity.detail.ActivityInfo;
import app.model.ObservableLoader;

/**
 * Both subjects are static, so every presenter in the process publishes to the same streams.
 */
public class ActivityPlayerBus extends ObservableLoader {
    public static final x2.z.a<ActivityInfo> activityInfoSubject = x2.z.a.r();
    public static final x2.z.a<Void> voidSubject = x2.z.a.r();
}
