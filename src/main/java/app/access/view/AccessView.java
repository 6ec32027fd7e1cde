package app.access.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.access.limiteddevice.LimitedDeviceDialog;
import app.access.model.AccessModel;
import app.access.preload.AccessPreloader;
import app.auth.save.SmartLockPresenter;
import app.color.AccentColor;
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

import t1.v.c.i;

public final class AccessView implements AccessPresenter.View {
    public FragmentActivity activity;
    public AccessPresenter.Settings settings;
    public DialogFactory dialogFactory;
    public LoadingDialog loadingDialog;
    public LimitedDeviceDialog limitedDeviceDialog;

    public AccentColor accentColor;

    public AccessPresenter presenter;

    /**
     * Used by the inner listeners to reach the presenter; throws if bindPresenter has not run yet.
     */
    public static final AccessPresenter getPresenter(AccessView view) {
        AccessPresenter presenter = view.presenter;
        if (presenter == null) {
            i.m("presenter");
            throw null;
        }
        return presenter;
    }

    /**
     * Must run after activity, dialogFactory and accentColor are set, because the logged-out
     * dialog may be shown from here.
     */
    public final void bindPresenter(AccessPresenter presenter, AccessPresenter.Settings settings) {
        i.f(presenter, "presenter");
        i.f(settings, "settings");
        // Settings are stored before the presenter reads them back through getSettings, so this
        // order must stay.
        this.settings = settings;
        this.presenter = presenter;
        if (presenter == null) {
            i.m("presenter");
            throw null;
        }
        if (presenter == null) {
            throw null;
        } else {
            i.f(this, "view");
            presenter.view = this;
            AccessPresenter.Settings presenterSettings = this.getSettings();
            presenter.settings = presenterSettings;

            if (presenter.settings == null) {
                i.m("settings");
                throw null;
            } else {
                // Preload happens only when enabled in settings and the preloader reports it can
                // preload.
                if (presenter.settings.preloadEnabled) {
                    AccessModel accessModel = presenter.accessModel;
                    if (accessModel == null) {
                        i.m("accessModel");
                        throw null;
                    }

                    AccessPreloader preloader = accessModel.preloader;
                    if (preloader == null) {
                        i.m("preloader");
                        throw null;
                    }

                    if (preloader.canPreload()) {
                        preloader = accessModel.preloader;
                        if (preloader == null) {
                            i.m("preloader");
                            throw null;
                        }

                        preloader.preload();
                    }
                }

                AccessPresenter.View view = presenter.view;
                if (view == null) {
                    i.m("view");
                    throw null;
                } else {
                    // The logged message comes from the launching intent; an empty string means
                    // nothing is shown.
                    String loggedMessage = view.getLoggedMessage();
                    if ((loggedMessage.length() > 0 ? 1 : 0) != 0) {
                        AccessPresenter.View presenterView = presenter.view;
                        if (presenterView == null) {
                            i.m("view");
                            throw null;
                        }

                        presenterView.showLoggedOutDialog(loggedMessage);
                    }

                    if (presenter.settings == null) {
                        i.m("settings");
                        throw null;
                    } else {
                        // Smart lock is attached before credentials are requested, and the request
                        // happens only when auto-request is also enabled.
                        if (presenter.settings.smartLockEnabled) {
                            SmartLockPresenter googleSmartLockPresenter = presenter.googleSmartLockPresenter;
                            if (googleSmartLockPresenter == null) {
                                i.m("googleSmartLockPresenter");
                                throw null;
                            }

                            googleSmartLockPresenter.attach(presenter);
                            if (presenter.settings == null) {
                                i.m("settings");
                                throw null;
                            }

                            if (presenter.settings.autoRequestCredentials) {
                                googleSmartLockPresenter = presenter.googleSmartLockPresenter;
                                if (googleSmartLockPresenter == null) {
                                    i.m("googleSmartLockPresenter");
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
     * The title is always the login error text, whatever the message is about.
     */
    public final void showErrorDialog(String message) {
        DialogFactory factory = this.dialogFactory;
        if (factory != null) {
            FragmentActivity activity = this.activity;
            if (activity != null) {
                factory.createTitledMessage(activity.getString(R.string.signuplogin_login_error), message).show();
                return;
            }

            i.m("activity");
            throw null;
        } else {
            i.m("dialogFactory");
            throw null;
        }
    }

    @Override
    public AccessPresenter.Settings getSettings() {
        AccessPresenter.Settings settings = this.settings;
        if (settings == null) {
            i.m("settings");
            throw null;
        } else {
            return settings;
        }
    }

    @Override
    public FragmentActivity getActivity() {
        FragmentActivity activity = this.activity;
        if (activity == null) {
            i.m("activity");
            throw null;
        } else {
            return activity;
        }
    }

    @Override
    public void showEmailAlreadyExistsDialog() {
        DialogFactory factory = this.dialogFactory;
        if (factory == null) {
            i.m("dialogFactory");
            throw null;
        }
        // The positive button logs in with the email and password already held by the presenter,
        // without a device install id.
        ConfirmDialog confirmationDialog = factory.createConfirmDialog(R.string.signup_already_email_exists_title, R.string.signup_already_email_exists);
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
                i.m("activity");
                throw null;
            }
            message = activity.getString(R.string.error_action_requires_network);
            i.b(message, "activity.getString(R.str…_action_requires_network)");
        }
        this.showErrorDialog(message);
    }

    @Override
    public void showServerTimeoutError() {
        Locale locale = Locale.ENGLISH;
        i.b(locale, "Locale.ENGLISH");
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
                    i.d(message, "java.lang.String.format(locale, format, *args)");
                    this.showErrorDialog(message);
                    return;
                }

                i.m("activity");
                throw null;
            }

            i.m("activity");
            throw null;
        } else {
            i.m("activity");
            throw null;
        }
    }

    @Override
    public void showNetworkError() {
        FragmentActivity activity = this.activity;
        if (activity != null) {
            String message = activity.getString(R.string.error_action_requires_network);
            i.b(message, "activity.getString(R.str…_action_requires_network)");
            this.showErrorDialog(message);
        } else {
            i.m("activity");
            throw null;
        }
    }

    /**
     * Builds a material alert dialog; button 0 opens account unlock and button 1 opens password
     * reset.
     */
    @Override
    public void showTooManyAttemptsDialog() {
        FragmentActivity activity = this.activity;
        AlertDialog.Builder dialogBuilder;
        if (activity != null) {
            u0.g.a.f.y.b builder = new u0.g.a.f.y.b(activity);
            activity = this.activity;
            if (activity == null) {
                i.m("activity");
                throw null;
            }
            builder = builder.d(activity.getString(R.string.signuplogin_login_error));
            activity = this.activity;
            if (activity != null) {
                builder = builder.a(activity.getString(R.string.too_many_login_attempts));
                activity = this.activity;
                if (activity != null) {
                    builder = builder.c(activity.getString(R.string.unlock_account), new AccessView.LoginErrorClickListener(0, this));
                    activity = this.activity;
                    if (activity != null) {
                        dialogBuilder = builder.b(activity.getString(R.string.forgot_password_confirm), new AccessView.LoginErrorClickListener(1, this));
                        i.b(dialogBuilder, "MaterialAlertDialogBuild…miss()\n\n                }");
                        dialogBuilder.show();
                        return;
                    }

                    i.m("activity");
                    throw null;
                }

                i.m("activity");
                throw null;
            }

            i.m("activity");
            throw null;
        } else {
            i.m("activity");
            throw null;
        }
    }

    @Override
    public void showAccountUnlockedDialog() {
        DialogFactory factory = this.dialogFactory;
        if (factory != null) {
            factory.createTitledMessageFromResource(R.string.account_unlocked_title, R.string.account_unlocked_message).show();
        } else {
            i.m("dialogFactory");
            throw null;
        }
    }

    @Override
    public void showLoginError() {
        FragmentActivity activity = this.activity;
        if (activity != null) {
            String message = activity.getString(R.string.signuplogin_login_error_message);
            i.b(message, "activity.getString(R.str…ogin_login_error_message)");
            this.showErrorDialog(message);
        } else {
            i.m("activity");
            throw null;
        }
    }

    @Override
    public void showLoggedOutDialog(String logoutMessage) {
        i.f(logoutMessage, "logoutMessage");
        DialogFactory factory = this.dialogFactory;
        if (factory != null) {
            FragmentActivity activity = this.activity;
            if (activity != null) {
                factory.createTitledMessage(activity.getString(R.string.logged_out), logoutMessage).show();
            } else {
                i.m("activity");
                throw null;
            }
        } else {
            i.m("dialogFactory");
            throw null;
        }
    }

    @Override
    public void showSigningUp() {
        this.showLoadingDialog(R.string.signing_up);
    }

    @Override
    public void showLoggingIn() {
        this.showLoadingDialog(R.string.signuplogin_logging_in);
    }

    /**
     * Any earlier loading dialog is dismissed first so only one is ever shown; the new one cannot
     * be cancelled by the user.
     */
    public final void showLoadingDialog(int messageRes) {
        this.hideLoadingDialog();
        FragmentActivity activity = this.activity;
        if (activity != null) {
            LoadingDialog newDialog = new LoadingDialog(activity, messageRes);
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
                            i.m("loadingDialog");
                            throw null;
                        }
                    } else {
                        i.m("loadingDialog");
                        throw null;
                    }
                } else {
                    i.m("accentColor");
                    throw null;
                }
            } else {
                i.m("loadingDialog");
                throw null;
            }
        } else {
            i.m("activity");
            throw null;
        }
    }

    @Override
    public void showDeactivateDeviceDialog(InstallAvailableForSwapJsonModel device) {
        i.f(device, "device");
        FragmentActivity activity = this.activity;
        if (activity != null) {
            String message = activity.getString(R.string.limited_device_deactivate_confirmation, new Object[]{device.device_name});
            i.b(message, "activity.getString(\n    …ice.device_name\n        )");
            DialogFactory factory = this.dialogFactory;
            ButtonDialog.Listener listener;
            ConfirmDialog confirmationDialog;
            if (factory != null) {
                confirmationDialog = factory.createMessageDialog(message);
                listener = new ButtonDialog.Listener() {
                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        if (dialog != null) {
                            // Declining cancels this dialog only; the device list stays open so
                            // another device can be picked.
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
                            i.f(model, "device");
                            AccessPresenter.View view = presenter.view;
                            if (view == null) {
                                i.m("view");
                                throw null;
                            } else {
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
                confirmationDialog.positiveButtonText = this.getActivity().getString(R.string.yes);
                confirmationDialog.show();
            } else {
                i.m("dialogFactory");
                throw null;
            }
        } else {
            i.m("activity");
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
                i.m("loadingDialog");
                throw null;
            }
        }
    }

    @Override
    public void showLimitedDeviceDialog(String message, LimitedDeviceListJsonModel limitedDeviceSwapJsonModel) {
        i.f(message, "message");
        i.f(limitedDeviceSwapJsonModel, "limitedDeviceSwapJsonModel");
        LimitedDeviceDialog.Listener listener = new AccessView.DeviceSelectedListener();
        FragmentActivity activity = this.activity;
        if (activity == null) {
            i.m("activity");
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
            i.m("activity");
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
                if (i.a(activity.getString(R.string.apple_test_account_username), username)) {
                    activity = this.activity;
                    if (activity != null) {
                        if (i.a(activity.getString(R.string.apple_test_account_password), password)) {
                            result = true;
                            break label28;
                        }
                    } else {
                        i.m("activity");
                        throw null;
                    }
                }

                result = false;
            }

            return result;
        } else {
            i.m("activity");
            throw null;
        }
    }

    /** Buttons of the too-many-attempts dialog: 0 opens the account unlock page, 1 the password reset. */
    public static final class LoginErrorClickListener implements DialogInterface.OnClickListener {
        public final int kind;
        public final Object owner;

        /**
         * The index picks the button action; owner must be an AccessView or the cast in onClick
         * throws.
         */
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
                        i.m("navigator");
                        throw null;
                    }

                    WebPageActivity.IntentBuilder intentBuilder = WebPageActivity.companion;
                    Activity navigatorActivity = navigator.activity;
                    if (navigatorActivity == null) {
                        i.m("activity");
                        throw null;
                    }

                    String url = navigatorActivity.getString(R.string.account_unlock_url);
                    i.b(url, "activity.getString(R.string.account_unlock_url)");
                    Activity titleActivity = navigator.activity;
                    if (titleActivity == null) {
                        i.m("activity");
                        throw null;
                    }

                    String title = titleActivity.getString(R.string.unlock_account);
                    i.b(title, "activity.getString(R.string.unlock_account)");
                    // Opens the unlock page with request code 19, so the result returns to the
                    // navigator's activity under that code.
                    navigator.startActivityForResultWithTransition(WebPageActivity.IntentBuilder.createIntent$default(intentBuilder, navigatorActivity, url, title, false, false, false, 48), 19, null);
                    dialog.dismiss();
                    break;
                case 1:
                    navigator = AccessView.getPresenter((AccessView) this.owner).navigator;
                    if (navigator == null) {
                        i.m("navigator");
                        throw null;
                    }

                    navigator.openPasswordReset();
                    dialog.dismiss();
                    break;
                // Any index other than 0 or 1 throws.
                default:
                    throw null;
            }
        }
    }

    /**
     * Picking a device in the list does not log in directly; it first asks for confirmation
     * through the deactivate dialog.
     */
    class DeviceSelectedListener implements LimitedDeviceDialog.Listener {
        @Override
        public void onDeviceSelected(InstallAvailableForSwapJsonModel item) {
            i.f(item, "item");
            AccessPresenter presenter = AccessView.getPresenter(AccessView.this);
            if (presenter == null) {
                throw null;
            } else {
                i.f(item, "device");
                AccessPresenter.View view = presenter.view;
                if (view == null) {
                    i.m("view");
                    throw null;
                } else {
                    view.showDeactivateDeviceDialog(item);
                }
            }
        }

    }
}
