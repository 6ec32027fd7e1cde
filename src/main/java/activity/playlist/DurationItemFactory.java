package activity.playlist;

import app.activity.detail.ActivityInfo;

import t1.v.b.l;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Shared stateless factory that wraps an ActivityInfo in a new DurationItem; the argument must be
 * non-null.
 */
public final class DurationItemFactory extends j implements l<ActivityInfo,DurationItem> {
    public static final DurationItemFactory instance = new DurationItemFactory();

    public DurationItemFactory() {
        super(1);
    }

    @Override public DurationItem invoke(ActivityInfo activityInfo) {
        i.f(activityInfo, "activityInfo");
        return new DurationItem(activityInfo);
    }
}
