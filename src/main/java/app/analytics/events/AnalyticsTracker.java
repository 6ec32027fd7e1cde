package app.analytics.events;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import app.util.CommonUtils;

import user.profile.UserProfile;
import app.club.mapping.RalveNorFlags;
import feature.flags.Feature;
import app.club.mapping.SubscriptionPlan;
import k.a.d.d.b.l.goal.Goal;
import k.a.d.d.b.l.goal.GoalRepository;
import app.club.info.ClubInfo;
import app.settings.App;

/**
 * The class that does the tracking of user events during a session. It formats the events in the expected format
 * for use by Firebase Analytics.
 */
public final class AnalyticsTracker {

    public final Context context;

    public RalveNorFlags clubFeatures;
    public GoalRepository goalRetrieveInteractor;
    public UserProfile userDetails;
    public final FirebaseAnalytics firebaseAnalytics;

    /**
     * clubFeatures, goalRetrieveInteractor and userDetails are not set here. They must be assigned
     * before setUserProperties runs, or that method throws on the first dereference.
     */
    public AnalyticsTracker(Context context) {
        this.context = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Sends an event with the given parameters
     *
     * @param name the event name
     * @param data a map of the attached parameters
     */
    public final void trackEvent(ActionEvent name,
                                 Map<ParameterName, String> data) {

        // without parameters an empty bundle is sent
        if (data == null) {
            sendEvent(name, new Bundle());
            return;
        }

        Bundle bundle = new Bundle();

        for (Map.Entry<ParameterName, String> entry : data.entrySet()) {
            ParameterName parameterEnum = entry.getKey();
            String value = entry.getValue();

            // A duplicate key cannot occur because the map keys are unique enum values. A null
            // value is stored as a null string in the Bundle.
            bundle.putString(parameterEnum.getParameterName(), value);
        }

        sendEvent(name, bundle);
    }

    public final void sendEvent(ActionEvent name, Bundle bundle) {
        firebaseAnalytics.logEvent(name.getTechnicalName(), bundle);

        //log for debugging purpose
        String tag = AnalyticsTracker.class.getSimpleName();
        // The log shows the technical name and the Bundle's string form, for example
        // "action_sync_started : Bundle[{method=...}]".
        CommonUtils.logMessage(tag, name.getTechnicalName() + " : " + bundle);
    }

    /**
     * Sends a screen event with the given parameters
     *
     * @param data a map of the attached parameters
     */
    public final void trackScreen(Map<ParameterName, String> data) {
        // Unlike trackEvent, there is no null check here, so a null map throws at the entrySet
        // call.
        Bundle bundle = new Bundle();

        for (Map.Entry<ParameterName, String> entry : data.entrySet()) {
            ParameterName parameterEnum = entry.getKey();
            String value = entry.getValue();
            bundle.putString(parameterEnum.getParameterName(), value);
        }

        sendEvent(ActionEvent.SCREEN_EVENT, bundle);
    }


    /**
     * Send tracking action for event without any parameter
     *
     * @param ev the event name
     */
    public final void trackAction(ActionEvent ev) {
        trackEvent(ev, null);
    }

    /**
     * Send tracking action for event
     *
     * @param ev the event name
     * @param parameters parameters put in event
     */
    public final void trackAction(ActionEvent ev, AnalyticsParameters parameters) {
        trackEvent(ev, parameters.getValues());
    }

    /** The same, with the parameters' values (the explore search's taps pass them so). */
    public final void trackAction(ActionEvent ev, Map<ParameterName, String> values) {
        trackEvent(ev, values);
    }

    /**
     * Send screen tracking
     *
     * @param screen the screen name
     */
    public final void trackScreen(ScreenName screen) {
        AnalyticsParameters params = new AnalyticsParameters();
        params.add(ParameterName.SCREEN_NAME, screen.getScreenName());
        trackScreen(params.getValues());
    }

    /**
     * Send screen tracking
     *
     * @param screen the screen name
     * @param parameters parameters put in event
     */
    public final void trackScreen(ScreenName screen, AnalyticsParameters parameters) {
        // This adds SCREEN_NAME to the caller's parameters object, so that object is changed after
        // the call. If the object already holds SCREEN_NAME, what happens depends on
        // AnalyticsParameters.add.
        parameters.add(ParameterName.SCREEN_NAME, screen.getScreenName());
        trackScreen(parameters.getValues());
    }

    /**
     * Send screen tracking (as {@link #trackScreen(ScreenName)}).
     */
    public final void logScreenView(ScreenName screen) {
        trackScreen(screen);
    }

    /**
     * Send screen tracking (as {@link #trackScreen(ScreenName)}), under the name the user list
     * presenters call.
     */
    public final void logScreen(ScreenName screen) {
        trackScreen(screen);
    }

    /**
     * Track a sync started event
     */
    public final void trackSyncStarted(String method) {
        AnalyticsParameters params = new AnalyticsParameters();
        params.add(ParameterName.METHOD, method);
        trackAction(ActionEvent.ACTION_SYNC_STARTED, params);
    }

    /**
     * Send webpage screen tracking
     *
     * @param url the url to the webpage open
     */
    public final void trackWebPage(String url) {
        AnalyticsParameters params = new AnalyticsParameters();
        // The full URL is sent under SOURCE as part of a WEB_PAGE screen event.
        params.add(ParameterName.SOURCE, url);
        trackScreen(ScreenName.WEB_PAGE, params);
    }

    /**
     * Send user data
     */
    public final void setUserProperties() {

        //set the userId
        firebaseAnalytics.setUserId(String.valueOf(userDetails.getUserId()));
        // Booleans are reported as the strings "1" and "0", because user properties only take
        // string values.
        firebaseAnalytics.setUserProperty("vg_app_id", context.getPackageName());
        firebaseAnalytics.setUserProperty("user_gender", userDetails.getGender().getInitial());
        firebaseAnalytics.setUserProperty("user_age", String.valueOf(userDetails.getAge()));
        firebaseAnalytics.setUserProperty("user_has_club", userDetails.hasClub() ? "1" : "0");
        firebaseAnalytics.setUserProperty("user_is_pro", userDetails.isPro() ? "1" : "0");
        ClubInfo level = userDetails.getIntakeLevel();
        // The level property is set only when a level exists, so any earlier value is left as it
        // was.
        if (level != null) {
            firebaseAnalytics.setUserProperty("user_level", level.getTechnicalName());
        }
        // The selected goal is reported only when no club enables custom goals.
        if (!clubFeatures.isFeatureEnabledByAnyClub(Feature.CUSTOM_GOALS)) {
            Goal goal = goalRetrieveInteractor.getSelectedGoal();
            if (goal != null) {
                firebaseAnalytics.setUserProperty("user_vg_goal", goal.key);
            }
        }

        // "Coach" here means the primary club is one of the user's coach clubs. This drives both
        // member_is_coach and member_type.
        boolean isCoach = userDetails.getCoachClubIds().contains(userDetails.getPrimaryClubId());
        boolean isClubAdmin = App.settings.containsId(userDetails.getPrimaryClubId(), "profile.admin_clubs");
        String club_member_id = App.settings.preferences.getString("member.club_member_id", "");
        String externalMemberId = App.settings.preferences.getString("member.external_member_id", "");
        firebaseAnalytics.setUserProperty("member_is_coach", isCoach ? "1" : "0");
        firebaseAnalytics.setUserProperty("member_type", isCoach ? "staff" : "client");
        firebaseAnalytics.setUserProperty("member_is_club_manager", isClubAdmin ? "1" : "0");
        // An empty stored ID is treated as absent, and its property is not written.
        if (!club_member_id.isEmpty()) {
            firebaseAnalytics.setUserProperty("member_club_member_id", club_member_id);
        }
        if (!externalMemberId.isEmpty()) {
            firebaseAnalytics.setUserProperty("member_external_id", externalMemberId);
        }

        // in case it is a client of an own club set the club_id and club_name
        boolean hasClub = userDetails.hasClub();
        // Users without a club get the fixed club_id "1" and the fixed club_name, instead of being
        // left unset.
        firebaseAnalytics.setUserProperty("club_id", hasClub ? String.valueOf(userDetails.getPrimaryClubId()) : "1");
        firebaseAnalytics.setUserProperty("club_name", hasClub ? App.settings.preferences.getString("primary_club.name", "") : "Acme Fitness");

        // set additional general club data
        firebaseAnalytics.setUserProperty("club_is_freemium", clubFeatures.isFreemiumCoaching() ? "1" : "0");

        // Define additional dimensions only if user is connected to a club!
        boolean hasClubSelected = userDetails.hasSelectedClub();
        // The tier is sent only for a selected club with freemium coaching. If no tier is stored,
        // it falls back to the FREE plan's simple name.
        if (hasClubSelected && clubFeatures.isFreemiumCoaching()) {
            firebaseAnalytics.setUserProperty("club_freemium_tier",
                    App.settings.preferences.getString("primary_club.coach_app_membership_tier", SubscriptionPlan.Tier.FREE.getSimpleName()));
        }
    }

    /** Sends the event with its parameters (as trackEvent). */
    public final void track(ActionEvent name, Map<ParameterName, String> data) {
        trackEvent(name, data);
    }

    /** Sends the event with its parameters (as trackEvent; the schedule's event detail calls it so). */
    public final void logAction(ActionEvent name, Map<ParameterName, String> data) {
        trackEvent(name, data);
    }

    /** Sends the event without parameters (as trackAction). */
    public final void track(ActionEvent name) {
        trackAction(name);
    }

    /** Records the screen shown (as trackScreen). */
    public final void setCurrentScreen(ScreenName screen) {
        trackScreen(screen);
    }

    /** Records the screen shown (as trackScreen). */
    public final void trackScreenView(ScreenName screen) {
        trackScreen(screen);
    }
}
