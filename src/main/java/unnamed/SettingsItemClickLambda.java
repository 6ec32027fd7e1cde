/*
 * Handles the rows of the main settings screen, with the action chosen by the kind given to the
 * constructor. Kinds 0 to 2 call the presenter's navigator to open developer, account and training
 * settings. Kinds 3 to 6 build an explicit Intent from the navigator's activity for the
 * notification, privacy, help or grant-access screen and start it with the push-in-from-right
 * transition. Kind 7 spins the sync icon and starts a full sync, and kind 8 asks the view to show
 * the logout dialog. Every path reads the presenter at click time and throws
 * UninitializedPropertyAccessException if a needed field was never set.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.RotateAnimation;

import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import app.workers.SyncWorkerManager;
import app.navigation.links.TransitionAnimation;
import app.sync.worker.SyncType;
import app.explore.events.AppNavigator;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.presenter.SettingsPresenter;
import app.shared.fit.structure.presentation.screen.settings.main.presenter.SyncCompleteAction;
import app.shared.fit.structure.presentation.screen.settings.main.presenter.SyncErrorAction;
import app.shared.fit.structure.presentation.screen.settings.main.presenter.SyncSuccessAction;
import velrato.android.common.structure.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.help.view.HelpSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.main.view.SettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity;
import velrato.android.virtuagym.structure.presentation.widget.settings.SettingsNavigationView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import rx.Subscription;

public final class SettingsItemClickLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public final int kind;
    /**
     * Must be the SettingsActivity whose presenter and cached views all branches use.
     */
    public final Object target;

    public SettingsItemClickLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(View view) {
        AppNavigator appNavigator;
        // The mapping from kind to row lives only in the case labels below. Changing a number here
        // changes which row triggers which action.
        switch (this.kind) {
            case 0:
                Intrinsics.checkParameterIsNotNull(view, "it");
                // The navigator is fetched from the presenter on every click, so it only has to be
                // injected before the first tap.
                appNavigator = ((SettingsActivity) this.target).getPresenter().navigator;
                if (appNavigator != null) {
                    appNavigator.openDevSettings();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            case 1:
                Intrinsics.checkParameterIsNotNull(view, "it");
                appNavigator = ((SettingsActivity) this.target).getPresenter().navigator;
                if (appNavigator != null) {
                    appNavigator.openAccountSettings();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            case 2:
                Intrinsics.checkParameterIsNotNull(view, "it");
                appNavigator = ((SettingsActivity) this.target).getPresenter().navigator;
                if (appNavigator != null) {
                    appNavigator.openTrainingSettings();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            case 3: {
                Intrinsics.checkParameterIsNotNull(view, "it");
                appNavigator = ((SettingsActivity) this.target).getPresenter().navigator;
                if (appNavigator != null) {
                    NotificationSettingsActivity.Companion companion = NotificationSettingsActivity.Companion;
                    Activity activity = appNavigator.activity;
                    // The navigator's activity serves as the Context for the Intent. If it was
                    // never set, this throws before any Intent is created.
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    if (companion == null) {
                        throw null;
                    }
                    Intrinsics.checkParameterIsNotNull(activity, "context");
                    // The Intent names the target class explicitly, and the navigator starts it
                    // with the push-in-from-right transition so all pushed settings screens
                    // animate alike.
                    appNavigator.startActivityWithTransition(new Intent(activity, NotificationSettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            case 4: {
                Intrinsics.checkParameterIsNotNull(view, "it");
                appNavigator = ((SettingsActivity) this.target).getPresenter().navigator;
                if (appNavigator != null) {
                    // Same steps as the notification case; only the target activity class differs.
                    UserPrivacySettingsActivity.Companion companion = UserPrivacySettingsActivity.Companion;
                    Activity activity = appNavigator.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    if (companion == null) {
                        throw null;
                    }
                    Intrinsics.checkParameterIsNotNull(activity, "context");
                    appNavigator.startActivityWithTransition(new Intent(activity, UserPrivacySettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            case 5: {
                Intrinsics.checkParameterIsNotNull(view, "it");
                appNavigator = ((SettingsActivity) this.target).getPresenter().navigator;
                if (appNavigator != null) {
                    // Same steps as the notification case, with the help screen as the target.
                    HelpSettingsActivity.Companion companion = HelpSettingsActivity.Companion;
                    Activity activity = appNavigator.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    if (companion == null) {
                        throw null;
                    }
                    Intrinsics.checkParameterIsNotNull(activity, "context");
                    appNavigator.startActivityWithTransition(new Intent(activity, HelpSettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            case 6: {
                Intrinsics.checkParameterIsNotNull(view, "it");
                appNavigator = ((SettingsActivity) this.target).getPresenter().navigator;
                if (appNavigator != null) {
                    // Same steps as the notification case, with the grant-access screen as the
                    // target.
                    GrantAccessSettingsActivity.Companion companion = GrantAccessSettingsActivity.Companion;
                    Activity activity = appNavigator.activity;
                    if (activity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                    if (companion == null) {
                        throw null;
                    }
                    Intrinsics.checkParameterIsNotNull(activity, "context");
                    appNavigator.startActivityWithTransition(new Intent(activity, GrantAccessSettingsActivity.class), TransitionAnimation.PUSH_IN_FROM_RIGHT);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            case 7:
                Intrinsics.checkParameterIsNotNull(view, "it");
                // The spinning icon is the navigation icon of the cached sync_settings row, so
                // that row must be inflated when the click arrives.
                View navigationIcon = ((SettingsNavigationView) ((SettingsActivity) this.target)._$_findCachedViewById(ViewIds.sync_settings)).getNavigationIcon();
                Intrinsics.checkExpressionValueIsNotNull(navigationIcon, "sync_settings.getNavigationIcon()");
                // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the 0.5 and 0.5 pivots place the
                // centre of rotation at the icon's middle. Going from 0 to -360 degrees is one
                // full counter-clockwise turn.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, -360.0f, 1, 0.5f, 1, 0.5f);
                // Each full turn takes 1000 ms.
                rotateAnimation.setDuration(1000);
                // A repeat count of -1 is Animation.INFINITE, so the icon keeps spinning until the
                // animation is cancelled or cleared.
                rotateAnimation.setRepeatCount(-1);
                navigationIcon.startAnimation(rotateAnimation);
                // The presenter's subscription holds the previous sync's Rx subscription and is
                // checked before a new sync is requested.
                SettingsPresenter presenter = ((SettingsActivity) this.target).getPresenter();
                Subscription subscription = presenter.subscription;
                // Cancel a sync that is still running before starting a new one
                if (subscription != null && !subscription.isUnsubscribed()) {
                    Subscription subscription2 = presenter.subscription;
                    if (subscription2 != null) {
                        subscription2.unsubscribe();
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                SettingsPresenter.SettingsView settingsView = presenter.view;
                if (settingsView != null) {
                    // The view is told to start its rotation animation before the sync is
                    // requested.
                    settingsView.startRotationAnimation();
                    SyncWorkerManager syncWorkerManager = presenter.syncWorkerManager;
                    if (syncWorkerManager != null) {
                        // startSync receives the full-sync type code. The returned work state is
                        // observed once and routed to the success, error and completion actions,
                        // each of which holds the presenter.
                        ViewUtils.observeWorkStateOnce(syncWorkerManager.startSync(SyncType.FULL_SYNC.getType()), new SyncSuccessAction(presenter), new SyncErrorAction(presenter), new SyncCompleteAction(presenter));
                        return Unit.INSTANCE;
                    }
                    // If the sync worker manager is unset, this throws after the icon has started
                    // spinning and after any earlier sync was unsubscribed.
                    Intrinsics.throwUninitializedPropertyAccessException("syncWorkerManager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            case 8:
                Intrinsics.checkParameterIsNotNull(view, "it");
                SettingsPresenter.SettingsView settingsView2 = ((SettingsActivity) this.target).getPresenter().view;
                if (settingsView2 != null) {
                    // This click only asks the view to show its logout dialog and changes nothing
                    // else.
                    settingsView2.showLogoutDialog();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            default:
                // Any kind outside 0 to 8 throws a NullPointerException.
                throw null;
        }
    }
}
