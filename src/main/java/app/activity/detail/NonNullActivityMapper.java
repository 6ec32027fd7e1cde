/*
 * Throws on a null activity, which fails the surrounding flatMap's Single, and otherwise re-wraps
 * it. INSTANCE is shared because the mapper holds no state.
 */
package app.activity.detail;

import rx.Single;
import rx.functions.Func1;

import app.activity.mapping.Activity2;

public final class NonNullActivityMapper implements Func1<Activity2, Single<Activity2>> {
    public static final NonNullActivityMapper INSTANCE = new NonNullActivityMapper();

    @Override
    public Single<Activity2> call(Activity2 activity) {
        if (activity == null) {
            throw new NullPointerException();
        }
        return Single.just(activity);
    }
}
