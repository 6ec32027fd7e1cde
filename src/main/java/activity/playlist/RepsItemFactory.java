package activity.playlist;

import app.activity.detail.ActivityInfo;

import t1.v.b.p;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Shared stateless factory for a RepsItem; a null index fails when it is unboxed.
 */
public final class RepsItemFactory extends j implements p<ActivityInfo,Integer,RepsItem> {
    public static final RepsItemFactory instance = new RepsItemFactory();

    public RepsItemFactory() {
        super(2);
    }

    @Override public RepsItem invoke(ActivityInfo activityInfo, Integer index) {
        int cursor = index;
        i.f(activityInfo, "activityInfo");
        return new RepsItem(activityInfo, cursor);
    }
}
