package app.diary.timeline;

import java.util.List;

import app.activity.mapping.Activity2;
import app.explore.events.AppNavigator;
import app.search.model.SearchFilterParams;
import rx.functions.Action1;

/**
 * Gets the stored activity that an external origin recorded on a tapped diary day (the latest of
 * that day) and opens its activity's detail; nothing opens when none is stored.
 */
public final class ActivitySyncCallback implements Action1<List<Activity2>> {
    public final DiaryItemClickHandler handler;

    public ActivitySyncCallback(DiaryItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void call(List<Activity2> activities) {
        if (activities == null || activities.isEmpty()) {
            return;
        }
        Activity2 activity = activities.get(0);
        AppNavigator navigator = handler.navigator;
        navigator.openActivityDetail(activity.actDefId, 0, new SearchFilterParams(false, 0, true, true, false,
                true, false, activity.timestamp, null));
    }
}
