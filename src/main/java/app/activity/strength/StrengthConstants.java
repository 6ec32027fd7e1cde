/*
 * Loader subclass exposing a static PublishSubject of ActivityInfo, created once when the class is
 * loaded.
 */
package app.activity.strength;

import app.activity.detail.ActivityInfo;
import app.model.ObservableLoader;

import rx.subjects.PublishSubject;

public class StrengthConstants extends ObservableLoader {
    public static final PublishSubject<ActivityInfo> formatSet;

    static {
        PublishSubject.create();
        formatSet = PublishSubject.create();
    }

}
