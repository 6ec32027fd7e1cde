/*
 * Handles a tap on the explore card's show-all control. It records an
 * ACTION_EXPLORE_SHOW_ALL_CLICK analytics event with content type "activity". It then opens the
 * search screen with filter parameters dated at the tap. It follows ExploreItemClickListener step
 * for step, except for the event and the destination.
 */
package app.explore.card;

import android.view.View;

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

public final class ShowAllClickListener implements View.OnClickListener {
    public final ActivitiesExploreCard card;

    public ShowAllClickListener(ActivitiesExploreCard activitiesExploreCard) {
        this.card = activitiesExploreCard;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fetched on every tap; a null presenter ends in throw null, which raises a
        // NullPointerException.
        ActivitiesExploreCardPresenter cardPresenter = this.card.getCardPresenter();
        if (cardPresenter != null) {
            // A new parameter set per tap, holding only the content type entry.
            AnalyticsParameters analyticsParameters = new AnalyticsParameters(null, 1, null);
            ParameterName parameterName = ParameterName.CONTENT_TYPE;
            Intrinsics.checkParameterIsNotNull(parameterName, "parameterEvent");
            Intrinsics.checkParameterIsNotNull("activity", "value");
            analyticsParameters.parameterMap.put(parameterName, "activity");
            AnalyticsTracker analyticsTracker = cardPresenter.analyticsInteractor;
            if (analyticsTracker != null) {
                ActionEvent actionEvent = ActionEvent.ACTION_EXPLORE_SHOW_ALL_CLICK;
                Intrinsics.checkParameterIsNotNull(actionEvent, "actionEvent");
                Intrinsics.checkParameterIsNotNull(analyticsParameters, "parameters");
                // Logged before the navigator is checked, so the event is recorded even if
                // navigation then throws.
                analyticsTracker.trackEvent(actionEvent, analyticsParameters.parameterMap);
                Timestamp timestamp = Timestamp.Companion.now();
                Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
                // The same literal flags as the item listener, so both entry points open search
                // with the same setup apart from the time.
                SearchFilterParams searchFilterParams = new SearchFilterParams(false, 0, true, true, false, true, false, timestamp, null);
                AppNavigator appNavigator = cardPresenter.navigator;
                if (appNavigator != null) {
                    // Called with null and 2 through openSearch$default, so the second parameter
                    // of openSearch keeps its default value.
                    AppNavigator.openSearch$default(appNavigator, searchFilterParams, null, 2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
                throw null;
            }
        } else {
            throw null;
        }
    }
}
