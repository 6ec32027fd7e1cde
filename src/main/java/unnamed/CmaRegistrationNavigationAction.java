/*
 * Zero-argument callback that sends the owning CmaCustomRegistrationActivity's presenter navigator
 * to one of three places: branch 0 opens access, branch 1 the terms and conditions, and branch 2
 * the privacy statement. Each branch returns Unit.INSTANCE. If the navigator has not been set, it
 * throws UninitializedPropertyAccessException instead.
 */
package unnamed;

import app.explore.events.AppNavigator;

import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CmaRegistrationNavigationAction extends Lambda implements Function0 {
    public final int branch;
    public final Object owner;

    public CmaRegistrationNavigationAction(int branch, Object owner) {
        // Arity 0 is passed to Lambda to match Function0's no-argument invoke.
        super(0);
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Branch 1 and branch 2 are handled inside this block and branch 0 after it. Any value
        // other than 0, 1 or 2 throws NullPointerException.
        if (branch != 0) {
            if (branch != 1) {
                if (branch != 2) {
                    throw null;
                }
                AppNavigator appNavigator = ((CmaCustomRegistrationActivity) owner).getPresenter().navigator;
                if (appNavigator != null) {
                    appNavigator.openPrivacyStatement();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                    throw null;
                }
                return Unit.INSTANCE;
            }
            AppNavigator appNavigator2 = ((CmaCustomRegistrationActivity) owner).getPresenter().navigator;
            if (appNavigator2 != null) {
                appNavigator2.openTermsAndConditions();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            return Unit.INSTANCE;
        }
        AppNavigator appNavigator3 = ((CmaCustomRegistrationActivity) owner).getPresenter().navigator;
        if (appNavigator3 != null) {
            // The access screen is opened with fixed arguments, not with values taken from the
            // registration form.
            appNavigator3.openAccess("", false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
