/*
 * Exposes RepsItem construction as a two-argument Kotlin function taking an activity and a rep
 * number, which is unboxed, so a null number throws. Unlike RepsItemBuilder, it keeps no progress
 * from items already in a playlist.
 */
package activity.playlist;

import app.activity.detail.ActivityInfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RepsItemFactory extends Lambda<RepsItem> implements Function2<ActivityInfo,Integer,RepsItem> {
    public static final RepsItemFactory instance = new RepsItemFactory();

    public RepsItemFactory() {
        super(2);
    }

    @Override public RepsItem invoke(ActivityInfo activityInfo, Integer index) {
        int cursor = index;
        Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
        return new RepsItem(activityInfo, cursor);
    }
}
