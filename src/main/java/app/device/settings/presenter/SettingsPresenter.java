/*
 * Holds the state that the settings action classes share: the model they write to and reload from,
 * the view they push results into, and a composite of their reload subscriptions.
 */
package app.device.settings.presenter;

import app.analytics.events.AnalyticsTracker;
import app.device.activitylevel.ActivityLevel;
import app.device.settings.model.SettingsModel;
import app.device.settings.model.UserSettings;
import app.explore.events.AppNavigator;
import app.model.Gender;
import app.model.events.ClubEventSync;
import app.presenter.BasePresenter;
import app.units.Timestamp;
import user.profile.UserProfile;

public final class SettingsPresenter extends BasePresenter {

    /**
     * Contract the action classes use to show reloaded values; results reach it on the main
     * thread.
     */
    public interface View2 {
        void showLoading();

        void hideLoading();

        void showSettings(UserSettings settings);

        void showErrorMessage();

        void setGender(Gender gender);

        void setBirthday(Timestamp birthday);

        void setHeightText(String heightText);

        void setActivityLevel(ActivityLevel level);

        void showBirthdayPicker();

        void showHeightPicker();

        void showGender(Gender gender);

        void showActivityLevel(ActivityLevel level);
    }

    /**
     * Each Changed action reads model and later view, so both must be assigned before any change
     * is handled.
     */
    public SettingsModel model;

    public UserProfile profile;

    public AppNavigator router;

    public AnalyticsTracker tracker;

    public ClubEventSync ixbeDorSync;

    public View2 view;
    /**
     * Final and created with the presenter; each handled change adds one reload subscription here.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

}
