package app.diary.timeline;

import java.util.List;

import app.activity.mapping.Activity2;
import app.explore.events.AppNavigator;
import app.navigation.links.TransitionAnimation;
import app.search.model.SearchFilterParams;
import rx.functions.Action1;
import velrato.android.virtuagym.structure.presentation.screen.activity.player.view.ActivityPlayerActivity;

/**
 * Gets the stored activity that an external origin recorded on a tapped diary day (the latest of
 * that day) and opens it in the player (with its origin and, for a band's heart rate, the heart-rate
 * measurement); nothing opens when none is stored.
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
        navigator.startActivityWithTransition(ActivityPlayerActivity.Companion.createIntent(navigator.activity, activity.actDefId,
                activity.id, new SearchFilterParams(false, 0, true, true, false, true, false, activity.timestamp, null)),
                TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }
}
