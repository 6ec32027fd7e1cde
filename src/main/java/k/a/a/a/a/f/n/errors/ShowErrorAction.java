/*
 * Handles an error from an Rx stream by dismissing the fragment's current dialog, if there is one,
 * and showing the throwable's message in a message dialog. A throwable with no message only
 * dismisses the dialog.
 */
package k.a.a.a.a.f.n.errors;

import android.app.Dialog;

import app.dialog.DialogFactory;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class ShowErrorAction<T> implements Action1<Throwable> {
    public final ErrorFragment fragment;

    public ShowErrorAction(ErrorFragment errorFragment) {
        this.fragment = errorFragment;
    }

    @Override
    public void call(Throwable th) {
        Dialog dialog = this.fragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        String message = th.getMessage();
        if (message != null) {
            // An unset dialogFactory raises an uninitialized-property exception.
            DialogFactory dialogFactory = this.fragment.dialogFactory;
            if (dialogFactory != null) {
                dialogFactory.createMessage(message).show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
                throw null;
            }
        }
    }
}
