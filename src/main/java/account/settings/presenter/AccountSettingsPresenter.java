/*
 * Holds the profile being edited on the account settings screen and drives its view. syncProfile
 * starts a full sync: on success it hides loading, refreshes, clears both unit flags and
 * recomputes the view state; on failure with a unit change pending, it flips that unit back, shows
 * an error and refreshes. updateViewState chooses the sections to show from the profile, club
 * flags, a developer preference and network status. Fields such as userDetails, view and
 * syncWorkerManager are assigned from outside, and reading them unset throws.
 */
package account.settings.presenter;

import app.settings.App;
import app.analytics.events.AnalyticsTracker;
import app.android.common.structure.data.network.EventRequester;
import app.units.DistanceUnit;
import app.units.WeightUnit;
import user.profile.UserProfile;
import app.format.WeightConverter;
import app.club.mapping.RalveNorFlags;
import app.ui.extensions.ViewUtils;
import app.workers.SyncWorkerManager;
import app.presenter.BaseListPresenter;
import app.sync.worker.SyncType;
import velrato.android.common.structure.domain.sync.worker.SyncWorker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.subscriptions.CompositeSubscription;

public final class AccountSettingsPresenter extends BaseListPresenter {
    /**
     * This is the profile the listeners edit. It must be set before any listener callback or sync
     * result arrives, since every read here throws when it is null.
     */
    public UserProfile userDetails;
    public SyncWorkerManager syncWorkerManager;
    public WeightConverter weightConverter;
    public EventRequester networkDetector;
    public AnalyticsTracker settingsRepository;

    public AccountSettingsView view;

    public final CompositeSubscription disposables = new CompositeSubscription();

    public RalveNorFlags clubFeatures;

    /**
     * The unit listeners set this just before syncProfile, and either sync outcome clears it.
     * While it is set, a failed sync reverts the matching unit.
     */
    public boolean weightUnitChanged;
    public boolean distanceUnitChanged;

    /**
     * Starts a full sync through syncWorkerManager and hands the success and error callbacks to
     * ViewUtils.observeWorkStateOnce.
     */
    public final void syncProfile() {
        SyncWorkerManager syncWorkerManager = this.syncWorkerManager;
        if (syncWorkerManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncWorkerManager");
            throw null;
        }
        final class OnSyncSuccess extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
            @Override
            public Unit invoke() {
                getView(AccountSettingsPresenter.this).hideLoading();
                getView(AccountSettingsPresenter.this).refreshProfile();
                // The pending unit changes are synced now, so a later failure must not revert them
                AccountSettingsPresenter.this.weightUnitChanged = false;
                AccountSettingsPresenter.this.distanceUnitChanged = false;
                AccountSettingsPresenter.this.updateViewState();
                return Unit.INSTANCE;
            }

            OnSyncSuccess() {
                super(0);
            }
        }
        final class OnSyncError extends kotlin.jvm.internal.Lambda<Unit> implements Function1<SyncWorker.FailureReason, Unit> {
            @Override
            public Unit invoke(SyncWorker.FailureReason error) {
                // A failure without a message throws here, before the no-network check, even
                // though that message would then be replaced.
                String message = error.message;
                if (message == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("message");
                    throw null;
                }
                // For NO_NETWORK, the worker's message is replaced with the view's own no-network
                // text.
                if (error.getReason() == SyncWorker.FailureReason.ErrorType.NO_NETWORK) {
                    message = getView(AccountSettingsPresenter.this).getNoNetworkMessage();
                }
                AccountSettingsPresenter presenter = AccountSettingsPresenter.this;
                // With no unit change pending, nothing is shown and loading is not hidden; the
                // callback just returns.
                if (presenter.distanceUnitChanged || presenter.weightUnitChanged) {
                    getView(presenter).hideLoading();
                    // Revert the unit changes that could not be synced
                    if (presenter.weightUnitChanged) {
                        UserProfile userDetails = presenter.userDetails;
                        if (userDetails == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                            throw null;
                        }
                        // Example: a profile switched from LBS to KG reads KG here and is set back
                        // to LBS; any unit other than KG becomes KG.
                        if (userDetails.getWeightUnit() == WeightUnit.KG) {
                            userDetails.setWeightUnit(WeightUnit.LBS);
                        } else {
                            userDetails.setWeightUnit(WeightUnit.KG);
                        }
                        presenter.weightUnitChanged = false;
                    }
                    if (presenter.distanceUnitChanged) {
                        UserProfile userDetails = presenter.userDetails;
                        if (userDetails == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                            throw null;
                        }
                        // The same toggle applies to distance: a failed switch from MILES to KM
                        // reads KM and restores MILES, and any other unit becomes KM.
                        if (userDetails.getDistanceUnit() == DistanceUnit.KM) {
                            userDetails.setDistanceUnit(DistanceUnit.MILES);
                        } else {
                            userDetails.setDistanceUnit(DistanceUnit.KM);
                        }
                        presenter.distanceUnitChanged = false;
                    }
                    // The error is shown only after both reverts, so the refresh that follows
                    // already carries the restored units.
                    getView(presenter).showError(message);
                    getView(presenter).refreshProfile();
                    presenter.updateViewState();
                }
                return Unit.INSTANCE;
            }

            OnSyncError() {
                super(1);
            }
        }
        ViewUtils.observeWorkStateOnce(syncWorkerManager.startSync(SyncType.FULL_SYNC.getType()), new OnSyncSuccess(), new OnSyncError(), null);
    }

    /**
     * Recomputes which sections the view shows. The first matching case wins: coaching features,
     * then a non-fitness club, then the dev.act_as_user preference, and otherwise standard
     * options. Connectivity and the gender-option flag are applied afterwards in every case.
     */
    public final void updateViewState() {
        UserProfile userDetails = this.userDetails;
        if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
        }
        // Coaching accounts skip the club check in this branch, but clubFeatures is still read
        // further down and must be set.
        if (userDetails.hasCoachingFeatures()) {
            getView(this).hideSubscriptionInfo();
            getView(this).showSubscriptionInfo();
        } else {
            RalveNorFlags clubFeatures = this.clubFeatures;
            if (clubFeatures == null) {
                Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
                throw null;
            }
            if (clubFeatures.isNonFitness()) {
                getView(this).hideSubscriptionInfo();
                getView(this).showSubscriptionInfo();
                getView(this).showClubDetails();
            } else if (App.prefs.getBoolean("dev.act_as_user", false)) {
                getView(this).showActAsUserOptions();
                getView(this).showStandardOptions();
            } else {
                getView(this).showStandardOptions();
                getView(this).hideDevOptions();
            }
        }

        EventRequester networkDetector = this.networkDetector;
        if (networkDetector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkDetector");
            throw null;
        }
        if (!networkDetector.isConnected()) {
            getView(this).showOfflineState();
        } else {
            getView(this).showOnlineState();
        }

        RalveNorFlags clubFeatures2 = this.clubFeatures;
        if (clubFeatures2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }
        // showClubFeatures is called only when isGenderOptionsHidden is true, and nothing is
        // called on the view in the other case.
        if (clubFeatures2.isGenderOptionsHidden()) {
            getView(this).showClubFeatures();
        }
    }

    /**
     * Static accessor used by the listeners and the sync callbacks. It returns the attached view,
     * or throws UninitializedPropertyAccessException when none is set.
     */
    public static final AccountSettingsView getView(AccountSettingsPresenter presenter) {
        AccountSettingsView accountSettingsView = presenter.view;
        if (accountSettingsView != null) {
            return accountSettingsView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    /**
     * Contract the settings screen implements; the presenter and the listeners control loading,
     * refresh, errors and section visibility through it.
     */
    public interface AccountSettingsView {
        void hideLoading();

        void refreshProfile();

        void showLoading();

        void showSyncMessage(String message);

        void hideActAsUserOptions();

        void showActAsUserOptions();

        void showOfflineState();

        void showOnlineState();

        void showStandardOptions();

        void hideDevOptions();

        void hideSubscriptionInfo();

        void showClubDetails();

        void showSubscriptionInfo();

        void showError(String message);

        void showBirthday(String birthday);

        void showClubFeatures();

        /**
         * Supplies the text shown in place of the worker's message when a sync fails with
         * NO_NETWORK.
         */
        String getNoNetworkMessage();
    }
}
