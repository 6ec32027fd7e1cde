/*
 * Exposes DurationItem construction as a one-argument Kotlin function through the shared instance.
 * Each call builds a new item whose remaining time equals the activity's duration, and it carries
 * no state over from earlier items.
 */
package activity.playlist;

import app.activity.detail.ActivityInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DurationItemFactory extends Lambda<DurationItem> implements Function1<ActivityInfo,DurationItem> {
    public static final DurationItemFactory instance = new DurationItemFactory();

    public DurationItemFactory() {
        super(1);
    }

    @Override public DurationItem invoke(ActivityInfo activityInfo) {
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        return new DurationItem(activityInfo);
    }
}
