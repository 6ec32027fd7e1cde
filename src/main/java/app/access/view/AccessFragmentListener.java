/*
 * Forwards events from the access fragment to the activity that owns it. State changes go to the
 * activity's static onAccessStateChanged handler. Login and sign-up requests go to the activity's
 * presenter, which must already be set on the activity, or an UninitializedPropertyAccessException
 * is thrown. Every argument is null-checked first, and a null one throws at once.
 */
package app.access.view;

import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.presenter.AccessPresenter;
import velrato.android.virtuagym.structure.presentation.screen.access.virtuagym.view.AccessActivity;
import velrato.android.virtuagym.structure.presentation.widget.splashscreen.view.AccessFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AccessFragmentListener implements AccessFragment.Listener {
    public final AccessActivity activity;

    @Override
    public void onStateChanged(AccessFragment.State currentState) {
        Intrinsics.checkParameterIsNotNull(currentState, "currentState");
        AccessActivity.onAccessStateChanged(this.activity, currentState);
    }

    @Override
    public void onLoginRequested(String email, String password) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        AccessPresenter accessPresenter = this.activity.accessPresenter;
        if (accessPresenter != null) {
            // Mask 4 marks the third parameter as defaulted, so the presenter uses its own default
            // there and the null placeholder is ignored.
            AccessPresenter.login$default(accessPresenter, email, password, null, 4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("accessPresenter");
            throw null;
        }
    }

    @Override
    public void onSignUpRequested(String email, String password) {
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intrinsics.checkParameterIsNotNull(password, "password");
        AccessPresenter accessPresenter = this.activity.accessPresenter;
        if (accessPresenter != null) {
            accessPresenter.signUp(email, password);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("accessPresenter");
            throw null;
        }
    }

    public AccessFragmentListener(AccessActivity activity) {
        this.activity = activity;
    }
}
