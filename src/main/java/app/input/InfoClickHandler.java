/*
 * Click callback that shows a field's info text in a message dialog. invoke reads dialogFactory
 * and infoText from the RoundedCornersInputEditText given at construction. It then builds the
 * dialog, attaches the shared dismiss listener and shows it.
 */
package app.input;

import android.view.View;

import velrato.android.common.structure.presentation.widget.edittext.RoundedCornersInputEditText;

import app.dialog.DialogFactory;
import app.dialog.MessageDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InfoClickHandler extends Lambda<Unit> implements Function1<View, Unit> {

    public final RoundedCornersInputEditText editText;

    public InfoClickHandler(RoundedCornersInputEditText receiver) {
        super(1);
        this.editText = receiver;
    }

    @Override
    public Unit invoke(View it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        RoundedCornersInputEditText view = this.editText;
        DialogFactory dialogFactory = view.dialogFactory;
        // No dialog is shown if either value is missing. An unset dialogFactory throws
        // UninitializedPropertyAccessException, and a null infoText throws NullPointerException.
        if (dialogFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
            throw null;
        }

        String infoText = view.infoText;
        if (infoText == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        MessageDialog dialog = dialogFactory.createMessage(infoText);
        // Without this, a dismiss request from the dialog would not close it.
        dialog.callbacks = DismissDialogListener.INSTANCE;
        dialog.show();
        return Unit.INSTANCE;
    }
}
