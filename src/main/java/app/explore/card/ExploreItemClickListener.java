/*
 * Handles a tap on an activity row of the explore card. It records an explore-item click in
 * analytics with content type "activity". It then opens the activity detail screen for the row's
 * id, with search filter parameters dated at the moment of the tap. Collaborators come from the
 * card's presenter. A missing presenter, tracker or navigator throws, and because tracking runs
 * first, a missing navigator still leaves the event recorded.
 */
package app.explore.card;

import activity.diary.day.view.list.ActivityListBuilder;
import activity.diary.day.view.list.ActivityListItem;

import app.analytics.events.ActionEvent;
import app.analytics.events.AnalyticsParameters;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ParameterName;
import app.explore.events.AppNavigator;
import velrato.android.virtuagym.structure.presentation.widget.activity.explore.presenter.ActivitiesExploreCardPresenter;
import app.search.model.SearchFilterParams;
import app.units.Timestamp;

import velrato.android.virtuagym.structure.presentation.widget.activity.explore.view.ActivitiesExploreCard;

import kotlin.jvm.internal.Intrinsics;

public final class ExploreItemClickListener implements ActivityListBuilder.ClickListener<ActivityListItem> {
    public final ActivitiesExploreCard card;

    public ExploreItemClickListener(ActivitiesExploreCard activitiesExploreCard) {
        this.card = activitiesExploreCard;
    }

    @Override // activity.diary.day.view.list.ActivityListBuilder.ClickListener
    public void onClick(ActivityListItem activityListItem) {
        Intrinsics.checkParameterIsNotNull(activityListItem, "listItem");
        // Fetched on every tap, so the card's current presenter is used.
        ActivitiesExploreCardPresenter cardPresenter = this.card.getCardPresenter();
        // The row is a definition: its server id is read before the presenter check, so it is
        // taken even on the path that then throws.
        long definitionId = activityListItem.id;
        if (cardPresenter != null) {
            // A new parameter set per tap, so entries from earlier taps are never carried over; it
            // holds only the content type.
            AnalyticsParameters analyticsParameters = new AnalyticsParameters(null, 1, null);
            ParameterName parameterName = ParameterName.CONTENT_TYPE;
            Intrinsics.checkParameterIsNotNull(parameterName, "parameterEvent");
            Intrinsics.checkParameterIsNotNull("activity", "value");
            analyticsParameters.parameterMap.put(parameterName, "activity");
            AnalyticsTracker analyticsTracker = cardPresenter.analyticsInteractor;
            if (analyticsTracker != null) {
                ActionEvent actionEvent = ActionEvent.ACTION_EXPLORE_ITEM_CLICK;
                Intrinsics.checkParameterIsNotNull(actionEvent, "actionEvent");
                Intrinsics.checkParameterIsNotNull(analyticsParameters, "parameters");
                // Tracking happens before the navigator is checked, so the click is logged even if
                // opening the screen then throws.
                analyticsTracker.trackEvent(actionEvent, analyticsParameters.parameterMap);
                Timestamp timestamp = Timestamp.Companion.now();
                Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
                // The same literal flags as ShowAllClickListener; only the timestamp changes from
                // one tap to the next.
                SearchFilterParams searchFilterParams = new SearchFilterParams(false, 0, true, true, false, true, false, timestamp, null);
                AppNavigator appNavigator = cardPresenter.navigator;
                if (appNavigator != null) {
                    // Navigation uses the definition's server id (the row has no logged activity).
                    appNavigator.openActivityDetail(definitionId, 0, searchFilterParams);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                throw null;
            }
        } else {
            // A card without a presenter ends in throw null, which raises a NullPointerException.
            throw null;
        }
    }
}
