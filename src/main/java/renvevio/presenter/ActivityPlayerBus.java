/*
 * Holds two static Rx subjects: one emits activity info, the other emits bare signals with null
 * payloads.
 */
package renvevio.presenter;

import app.activity.detail.ActivityInfo;
import app.model.ObservableLoader;

public class ActivityPlayerBus extends ObservableLoader {
    public static final rx.subjects.PublishSubject<ActivityInfo> activityInfoSubject = rx.subjects.PublishSubject.create();
    public static final rx.subjects.PublishSubject<Void> voidSubject = rx.subjects.PublishSubject.create();
}
