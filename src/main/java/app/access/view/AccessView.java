/*
 * Implements the presenter's view for the login and sign-up screen. It shows error, loading,
 * logged-out, unlock and device-limit dialogs on the bound activity, and sends dialog button
 * presses back to the presenter or its navigator. bindPresenter must run before any callback that
 * reaches the presenter. The activity, dialog factory and accent color fields must be set before
 * the dialogs that use them; an unset field throws UninitializedPropertyAccessException. The
 * loading and device-limit dialogs are kept in fields so a later call can dismiss the one on
 * screen.
 */
package app.access.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.access.limiteddevice.LimitedDeviceDialog;
import app.access.model.AccessModel;
import app.access.preload.AccessPreloader;
import app.auth.save.SmartLockPresenter;
import velrato.android.common.structure.domain.branding.AccentColor;
import app.dialog.ConfirmDialog;
import app.dialog.DialogFactory;
import app.dialog.LoadingDialog;
import app.dialog.base.ButtonDialog;
import app.explore.events.AppNavigator;

import velrato.android.common.structure.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel;
import velrato.android.common.structure.domain.api.access.limiteddevice.LimitedDeviceListJsonModel;
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AccessView implements AccessPresenter.View {
    /**
     * Source of every string resource and dialog context used here; most methods throw if it is
     * unset.
     */
    public FragmentActivity activity;
    public AccessPresenter.Settings settings;
    /**
     * Builds the titled, message and confirm dialogs; showTooManyAttemptsDialog does not use it.
     */
    public DialogFactory dialogFactory;
    /**
     * The most recent loading dialog, replaced by each showLoadingDialog call and dismissed by
     * hideLoadingDialog.
     */
    public LoadingDialog loadingDialog;
    /**
     * The last device-limit dialog shown; dismissLimitedDeviceDialog clears it once it has closed
     * a showing one.
     */
    public LimitedDeviceDialog limitedDeviceDialog;

    /**
     * Tint applied to each new loading dialog; it must be set before showLoadingDialog runs.
     */
    public AccentColor accentColor;

    /**
     * Set by bindPresenter; the dialog listeners read it through getPresenter.
     */
    public AccessPresenter presenter;

    /**
     * Static accessor for the inner and nested listeners; it throws
     * UninitializedPropertyAccessException rather than return null when bindPresenter has not run.
     */
    public static final AccessPresenter getPresenter(AccessView view) {
        AccessPresenter presenter = view.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return presenter;
    }

    /**
     * Stores both arguments, then runs the presenter's start-up in order. It attaches this view
     * and the settings, preloads data when enabled and possible, and shows the logged-out dialog
     * if the launching intent carried a message. Last, it attaches the smart-lock presenter and,
     * if configured, asks it for saved credentials. Settings are stored on this view first because
     * the presenter's copy is read back through getSettings.
     */
    public final void bindPresenter(AccessPresenter presenter, AccessPresenter.Settings settings) {
        Intrinsics.checkParameterIsNotNull(presenter, "presenter");
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        this.settings = settings;
        this.presenter = presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        if (presenter == null) {
            throw null;
        } else {
            Intrinsics.checkParameterIsNotNull(this, "view");
            // The view is attached before the other steps, since each later step reaches the view
            // or the settings through the presenter.
            presenter.view = this;
            AccessPresenter.Settings presenterSettings = this.getSettings();
            presenter.settings = presenterSettings;

            if (presenter.settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            } else {
                // Preloading runs only when the settings enable it and the preloader reports it
                // can; a missing model or preloader throws.
                if (presenter.settings.preloadEnabled) {
                    AccessModel accessModel = presenter.accessModel;
                    if (accessModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accessModel");
                        throw null;
                    }

                    AccessPreloader preloader = accessModel.preloader;
                    if (preloader == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preloader");
                        throw null;
                    }

                    if (preloader.canPreload()) {
                        preloader = accessModel.preloader;
                        if (preloader == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("preloader");
                            throw null;
                        }

                        preloader.preload();
                    }
                }

                AccessPresenter.View view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                } else {
                    // getLoggedMessage gives an empty string when the intent has no extra, so a
                    // length check is enough to decide whether to show the dialog.
                    String loggedMessage = view.getLoggedMessage();
                    if ((loggedMessage.length() > 0 ? 1 : 0) != 0) {
                        AccessPresenter.View presenterView = presenter.view;
                        if (presenterView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }

                        presenterView.showLoggedOutDialog(loggedMessage);
                    }

                    if (presenter.settings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    } else {
                        // attach receives the presenter before requestCredentials runs, and
                        // credentials are requested only when autoRequestCredentials is also set.
                        if (presenter.settings.smartLockEnabled) {
                            SmartLockPresenter googleSmartLockPresenter = presenter.googleSmartLockPresenter;
                            if (googleSmartLockPresenter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("googleSmartLockPresenter");
                                throw null;
                            }

                            googleSmartLockPresenter.attach(presenter);
                            if (presenter.settings == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("settings");
                                throw null;
                            }

                            if (presenter.settings.autoRequestCredentials) {
                                googleSmartLockPresenter = presenter.googleSmartLockPresenter;
                                if (googleSmartLockPresenter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("googleSmartLockPresenter");
                                    throw null;
                                }

                                googleSmartLockPresenter.requestCredentials();
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Shared by the access, timeout, network and login error methods: it shows a dialog titled
     * with the login-error string and the given text as body.
     */
    public final void showErrorDialog(String message) {
        DialogFactory factory = this.dialogFactory;
        if (factory != null) {
            FragmentActivity activity = this.activity;
            if (activity != null) {
                factory.createTitledMessage(activity.getString(R.string.signuplogin_login_error), message).show();
                return;
            }

            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
            throw null;
        }
    }

    @Override
    public AccessPresenter.Settings getSettings() {
        AccessPresenter.Settings settings = this.settings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        } else {
            return settings;
        }
    }

    @Override
    public FragmentActivity getActivity() {
        FragmentActivity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else {
            return activity;
        }
    }

    @Override
    public void showEmailAlreadyExistsDialog() {
        DialogFactory factory = this.dialogFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
            throw null;
        }
        // Title and message both come from string resources.
        ConfirmDialog confirmationDialog = factory.createResourceDialog(R.string.signup_already_email_exists_title, R.string.signup_already_email_exists);
        confirmationDialog.buttonListener = new ButtonDialog.Listener() {
            @Override
            public void onNegativeClick(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onPositiveClick(Dialog dialog) {
                // Logs in with the credentials the sign-up was attempted with
                AccessPresenter presenter = AccessView.getPresenter(AccessView.this);
                // A null third argument leaves out the install id that the device-swap retry
                // passes.
                presenter.login(presenter.email, presenter.password, null);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        };
        confirmationDialog.show();
    }

    @Override
    public void showAccessError(String message) {
        // Without a message the network error text is shown
        if (message == null) {
            FragmentActivity activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            message = activity.getString(R.string.error_action_requires_network);
            Intrinsics.checkExpressionValueIsNotNull(message, "activity.getString(R.str…_action_requires_network)");
        }
        // A given message is shown as is; only null is replaced.
        this.showErrorDialog(message);
    }

    @Override
    public void showServerTimeoutError() {
        // The English locale fixes only how the joining pattern is formatted; the three parts are
        // the activity's localized strings. For example, parts "Error", "Server timed out" and
        // "Try again later" give "Error: Server timed out Try again later".
        Locale locale = Locale.ENGLISH;
        Intrinsics.checkExpressionValueIsNotNull(locale, "Locale.ENGLISH");
        String format = "%s: %s %s";
        Object[] args = new Object[3];
        FragmentActivity activity = this.activity;
        if (activity != null) {
            args[0] = activity.getString(R.string.error);
            activity = this.activity;
            if (activity != null) {
                args[1] = activity.getString(R.string.error_server_timeout);
                activity = this.activity;
                if (activity != null) {
                    args[2] = activity.getString(R.string.try_again_later);
                    String message = String.format(locale, format, Arrays.copyOf(args, 3));
                    Intrinsics.checkNotNullExpressionValue(message, "java.lang.String.format(locale, format, *args)");
                    this.showErrorDialog(message);
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    @Override
    public void showNetworkError() {
        FragmentActivity activity = this.activity;
        if (activity != null) {
            // Same text that showAccessError falls back to when its message is null.
            String message = activity.getString(R.string.error_action_requires_network);
            Intrinsics.checkExpressionValueIsNotNull(message, "activity.getString(R.str…_action_requires_network)");
            this.showErrorDialog(message);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    @Override
    public void showTooManyAttemptsDialog() {
        FragmentActivity activity = this.activity;
        AlertDialog.Builder dialogBuilder;
        if (activity != null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            activity = this.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
            builder = builder.setTitle(activity.getString(R.string.signuplogin_login_error));
            activity = this.activity;
            if (activity != null) {
                builder = builder.setMessage(activity.getString(R.string.too_many_login_attempts));
                activity = this.activity;
                if (activity != null) {
                    builder = builder.setPositiveButton(activity.getString(R.string.unlock_account), new AccessView.LoginErrorClickListener(0, this));
                    activity = this.activity;
                    if (activity != null) {
                        dialogBuilder = builder.setNegativeButton(activity.getString(R.string.forgot_password_confirm), new AccessView.LoginErrorClickListener(1, this));
                        Intrinsics.checkExpressionValueIsNotNull(dialogBuilder, "MaterialAlertDialogBuild…miss()\n\n                }");
                        // show() on the builder creates the dialog and shows it in one call.
                        dialogBuilder.show();
                        return;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    @Override
    public void showAccountUnlockedDialog() {
        DialogFactory factory = this.dialogFactory;
        if (factory != null) {
            factory.createTitledMessageFromResource(R.string.account_unlocked_title, R.string.account_unlocked_message).show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
            throw null;
        }
    }

    @Override
    public void showLoginError() {
        FragmentActivity activity = this.activity;
        if (activity != null) {
            // Fixed text for failed credentials, shown through the shared error dialog.
            String message = activity.getString(R.string.signuplogin_login_error_message);
            Intrinsics.checkExpressionValueIsNotNull(message, "activity.getString(R.str…ogin_login_error_message)");
            this.showErrorDialog(message);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    @Override
    public void showLoggedOutDialog(String logoutMessage) {
        Intrinsics.checkParameterIsNotNull(logoutMessage, "logoutMessage");
        DialogFactory factory = this.dialogFactory;
        if (factory != null) {
            FragmentActivity activity = this.activity;
            if (activity != null) {
                factory.createTitledMessage(activity.getString(R.string.logged_out), logoutMessage).show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
            throw null;
        }
    }

    @Override
    public void showSigningUp() {
        // Sign-up and login differ only in the message resource passed to showLoadingDialog.
        this.showLoadingDialog(R.string.signing_up);
    }

    @Override
    public void showLoggingIn() {
        this.showLoadingDialog(R.string.signuplogin_logging_in);
    }

    /**
     * Hides any current loading dialog first so the previous one is not left on screen. It then
     * creates a new one with the given message, tints it with the accent color and shows it. Being
     * non-cancelable, it is not closed by back presses or outside taps, only by hideLoadingDialog
     * or the next showLoadingDialog.
     */
    public final void showLoadingDialog(int messageRes) {
        this.hideLoadingDialog();
        FragmentActivity activity = this.activity;
        if (activity != null) {
            LoadingDialog newDialog = new LoadingDialog(activity, messageRes);
            // The new dialog is stored before it is tinted and shown, so hideLoadingDialog can
            // find it later.
            this.loadingDialog = newDialog;
            if (loadingDialog != null) {
                AccentColor color = this.accentColor;
                if (color != null) {
                    newDialog.color = color.getColor();
                    Dialog dialog = this.loadingDialog;
                    if (dialog != null) {
                        dialog.setCancelable(false);
                        LoadingDialog shownDialog = this.loadingDialog;
                        if (shownDialog != null) {
                            shownDialog.show();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("accentColor");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    @Override
    public void showDeactivateDeviceDialog(InstallAvailableForSwapJsonModel device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        FragmentActivity activity = this.activity;
        if (activity != null) {
            // The device name fills the placeholder of the confirmation string.
            String message = activity.getString(R.string.limited_device_deactivate_confirmation, new Object[]{device.device_name});
            Intrinsics.checkExpressionValueIsNotNull(message, "activity.getString(\n    …ice.device_name\n        )");
            DialogFactory factory = this.dialogFactory;
            ButtonDialog.Listener listener;
            ConfirmDialog confirmationDialog;
            if (factory != null) {
                confirmationDialog = factory.createMessageDialog(message);
                listener = new ButtonDialog.Listener() {
                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        if (dialog != null) {
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        AccessPresenter presenter = AccessView.getPresenter(AccessView.this);
                        InstallAvailableForSwapJsonModel model = device;
                        if (presenter == null) {
                            throw null;
                        } else {
                            Intrinsics.checkParameterIsNotNull(model, "device");
                            AccessPresenter.View view = presenter.view;
                            if (view == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                                throw null;
                            } else {
                                // The device list is dismissed before the login retry starts.
                                view.dismissLimitedDeviceDialog();
                                presenter.login(presenter.email, presenter.password, model.install_id);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                            }
                        }
                    }
                };
                confirmationDialog.buttonListener = listener;
                // The default positive button text is replaced with the yes string.
                confirmationDialog.positiveButtonText = this.getActivity().getString(R.string.yes);
                confirmationDialog.show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    @Override
    public void hideLoadingDialog() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            if (dialog != null) {
                dialog.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("loadingDialog");
                throw null;
            }
        }
    }

    @Override
    public void showLimitedDeviceDialog(String message, LimitedDeviceListJsonModel limitedDeviceSwapJsonModel) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(limitedDeviceSwapJsonModel, "limitedDeviceSwapJsonModel");
        LimitedDeviceDialog.Listener listener = new AccessView.DeviceSelectedListener();
        FragmentActivity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        (this.limitedDeviceDialog = new LimitedDeviceDialog(activity, message, limitedDeviceSwapJsonModel, listener)).show();
    }

    @Override
    public void dismissLimitedDeviceDialog() {
        if (this.limitedDeviceDialog != null) {
            Dialog dialog = this.limitedDeviceDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog = this.limitedDeviceDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }

                this.limitedDeviceDialog = null;
            }
        }
    }

    @Override
    public String getLoggedMessage() {
        FragmentActivity activity = this.activity;
        String loggedMessage;
        if (activity != null) {
            loggedMessage = activity.getIntent().getStringExtra("extra_logged_message");
            return loggedMessage != null ? loggedMessage : "";
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /** Tells whether the credentials are those of the store review test account. */
    @Override
    public boolean isAppleTestAccount(String username, String password) {
        FragmentActivity activity = this.activity;
        if (activity != null) {
            boolean result;
            label28: {
                // Username and password must both equal their configured resource strings, and the
                // password string is read only after the username matches. areEqual treats a null
                // argument as not matching, because the resource strings are not null.
                if (Intrinsics.areEqual(activity.getString(R.string.apple_test_account_username), username)) {
                    activity = this.activity;
                    if (activity != null) {
                        if (Intrinsics.areEqual(activity.getString(R.string.apple_test_account_password), password)) {
                            result = true;
                            break label28;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                }

                // Reached when either value differs; the matching case skips this line by breaking
                // out of the label.
                result = false;
            }

            return result;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    /** Buttons of the too-many-attempts dialog: 0 opens the account unlock page, 1 the password reset. */
    public static final class LoginErrorClickListener implements DialogInterface.OnClickListener {
        /**
         * Chooses the action in onClick; a value other than 0 or 1 throws a NullPointerException.
         */
        public final int kind;
        /**
         * Must be the AccessView whose presenter supplies the navigator; it is cast on each click.
         */
        public final Object owner;

        public LoginErrorClickListener(int index, Object o) {
            this.kind = index;
            this.owner = o;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            AppNavigator navigator;
            switch (this.kind) {
                case 0:
                    navigator = AccessView.getPresenter((AccessView) this.owner).navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }

                    WebPageActivity.Companion intentBuilder = WebPageActivity.Companion;
                    Activity navigatorActivity = navigator.activity;
                    if (navigatorActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }

                    String url = navigatorActivity.getString(R.string.account_unlock_url);
                    Intrinsics.checkExpressionValueIsNotNull(url, "activity.getString(R.string.account_unlock_url)");
                    Activity titleActivity = navigator.activity;
                    if (titleActivity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }

                    String title = titleActivity.getString(R.string.unlock_account);
                    Intrinsics.checkExpressionValueIsNotNull(title, "activity.getString(R.string.unlock_account)");
                    // Opens the unlock URL in the web page activity, titled with the unlock
                    // string, and starts it for a result with request code 19.
                    navigator.startActivityForResultWithTransition(intentBuilder.createIntent(navigatorActivity, url, title, false, true, false), 19, null);
                    // In both branches the dialog closes only after navigation has started.
                    dialog.dismiss();
                    break;
                case 1:
                    navigator = AccessView.getPresenter((AccessView) this.owner).navigator;
                    if (navigator == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigator");
                        throw null;
                    }

                    navigator.openPasswordReset();
                    dialog.dismiss();
                    break;
                default:
                    throw null;
            }
        }
    }

    /**
     * Inner class, so it reaches this view's presenter. A picked device is passed through the
     * presenter's view to showDeactivateDeviceDialog, so a selection alone starts no login.
     */
    class DeviceSelectedListener implements LimitedDeviceDialog.Listener {
        @Override
        public void onDeviceSelected(InstallAvailableForSwapJsonModel item) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            AccessPresenter presenter = AccessView.getPresenter(AccessView.this);
            if (presenter == null) {
                throw null;
            } else {
                Intrinsics.checkParameterIsNotNull(item, "device");
                AccessPresenter.View view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                } else {
                    view.showDeactivateDeviceDialog(item);
                }
            }
        }

    }
}
