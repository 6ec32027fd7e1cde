/*
 * Builds the app's dialogs on the activity field and returns them unshown for the caller to show.
 * Most methods first check that activity is set and throw UninitializedPropertyAccessException if
 * it is not; the loading and date-picker builders also read accentColor. Message dialogs get a
 * shared stateless dismiss action, and confirm dialogs get a fresh cancel/dismiss callbacks
 * object, so the builder chosen decides how the dialog closes.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import app.dialog.date.DatePickerDialog;
import app.resources.ResourceProvider;
import app.ui.choice.ChoiceDialog;
import app.units.DistanceUnit;
import app.units.SpeedUnit;
import kotlin.jvm.internal.Intrinsics;
import velrato.android.common.structure.domain.branding.AccentColor;

public final class DialogFactory {
    public Activity activity;
    public AccentColor accentColor;
    public ResourceProvider textProvider;
    public SpeedUnit userSettings;
    public DistanceUnit preferenceSettings;

    /**
     * Builds the plain list dialog with a null title, so it shows only the items.
     */
    public static AlertDialog createListDialog$default(DialogFactory factory, List list, DialogInterface.OnClickListener onClickListener, String title, int mask) {
        int defaultMask = mask & 4;
        return factory.createListDialog(list, onClickListener, null);
    }

    /**
     * Needs both activity and accentColor. The dialog is built before accentColor is checked, so
     * an unset colour still throws.
     */
    public final LoadingDialog createLoadingDialog(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        LoadingDialog loadingDialog = new LoadingDialog(activity, message);
        AccentColor accentColor = this.accentColor;
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
            throw null;
        }
        loadingDialog.color = accentColor.getColor();
        // Not cancelable, so Back does not close it, and the caller must dismiss it when the work
        // ends.
        loadingDialog.setCancelable(false);
        return loadingDialog;
    }

    public final MessageDialog createMessage(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // A null title gives a message-only dialog, closed through MessageDismissAction.
        MessageDialog messageDialog = new MessageDialog(activity, null, message);
        messageDialog.callbacks = MessageDismissAction.INSTANCE;
        return messageDialog;
    }

    public final MessageDialog createMessageFromResource(int messageRes) {
        Activity activity = this.activity;
        String nullCheckMessage = "activity.getString(message)";
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // getString throws Resources.NotFoundException for an unknown id, and its result is then
        // checked for null.
        String string = activity.getString(messageRes);
        Intrinsics.checkExpressionValueIsNotNull(string, nullCheckMessage);
        MessageDialog messageDialog = new MessageDialog(activity, null, string);
        messageDialog.callbacks = MessageResourceDismissAction.INSTANCE;
        return messageDialog;
    }

    /**
     * title may be null; message may not.
     */
    public final MessageDialog createTitledMessage(String title, String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        MessageDialog messageDialog = new MessageDialog(activity, title, message);
        messageDialog.callbacks = TitledMessageDismissAction.INSTANCE;
        return messageDialog;
    }

    public final MessageDialog createTitledMessageFromResource(Integer titleRes, int messageRes) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Both texts are passed as resource ids, and titleRes is boxed so it can be null.
        MessageDialog messageDialog = new MessageDialog(activity, titleRes, messageRes);
        messageDialog.callbacks = TitledResourceDismissAction.INSTANCE;
        return messageDialog;
    }

    public final ConfirmDialog createMessageDialog(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, message);
        // Each confirm dialog gets its own callbacks object: cancelling calls Dialog.cancel and
        // confirming dismisses.
        confirmDialog.callbacks = new MessageDialogCallbacks();
        return confirmDialog;
    }

    public final ConfirmDialog createTitledDialog(Integer titleRes, String message, int positiveTextRes) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // positiveTextRes is a string resource id, passed along with the optional title and the
        // message text.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, titleRes, message, positiveTextRes);
        confirmDialog.callbacks = new TitledDialogCallbacks();
        return confirmDialog;
    }

    public final ConfirmDialog createTitledResourceDialog(Integer titleRes, int messageRes, int positiveTextRes) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // The title is passed as a resource id and may be null, in which case the dialog has no title.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, titleRes, messageRes, positiveTextRes);
        // Closes the same way as the other confirm dialogs, through TitledResourceDialogCallbacks.
        confirmDialog.callbacks = new TitledResourceDialogCallbacks();
        return confirmDialog;
    }

    public final ConfirmDialog createResourceDialog(int titleRes, int messageRes) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Unlike the titled variants, the title id here is a plain int and cannot be null.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, titleRes, messageRes);
        confirmDialog.callbacks = new ResourceDialogCallbacks();
        return confirmDialog;
    }

    public final DatePickerDialog createProgressDialog() {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Returns a DatePickerDialog whose color field carries the accent colour, so both activity
        // and accentColor must be set.
        DatePickerDialog progressDialog = new DatePickerDialog(activity);
        AccentColor accentColor = this.accentColor;
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
            throw null;
        }
        progressDialog.color = accentColor.getColor();
        return progressDialog;
    }

    /** A date picker in the accent colour. */
    public final app.dialog.date.DatePickerDialog createDatePickerDialog() {
        app.dialog.date.DatePickerDialog picker = new app.dialog.date.DatePickerDialog(activity);
        picker.setAccentColor(accentColor.getColor());
        return picker;
    }

    public final SingleUnitPicker createLoadingIndicator() {
        Activity activity = this.activity;
        if (activity != null) {
            // Returns an unconfigured SingleUnitPicker; the caller sets unit, range, increment and
            // value before showing it.
            return new SingleUnitPicker(activity);
        }
        Intrinsics.throwUninitializedPropertyAccessException("activity");
        throw null;
    }

    /** The options as a single-choice list under the title, with the option at selection marked. */
    public final ChoiceDialog createListDialog(String title, List<String> options, ChoiceDialog.OnChoiceListener listener, int selection) {
        return new ChoiceDialog(activity, title, options, listener, selection);
    }

    public final AlertDialog createListDialog(List<String> list, DialogInterface.OnClickListener onClickListener, String title) {
        // options and listener must be non-null, and these checks throw on null.
        Intrinsics.checkParameterIsNotNull(list, "options");
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // AlertDialog.Builder.setItems takes an array, so the list is copied in order. The click
        // listener then receives the index of the tapped item.
        String[] items = new String[list.size()];
        int size = list.size();
        for (int i = 0; i < size; i++) {
            items[i] = list.get(i);
        }
        // A null title leaves the dialog untitled.
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setItems(items, onClickListener);
        // The dialog is created but not shown.
        AlertDialog create = builder.create();
        Intrinsics.checkExpressionValueIsNotNull(create, "builder.create()");
        return create;
    }

    /** A confirm dialog with the message of a string resource. */
    public final ConfirmDialog createMessageDialog(int messageResource) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Resolves the text first and then delegates, so this dialog gets the same
        // MessageDialogCallbacks as the string version.
        return createMessageDialog(activity.getString(messageResource));
    }

    /** A dialog that informs while something runs (a title and a message, string resources). */
    public final app.dialog.InfoDialog createDialog(int titleResource, int messageResource) {
        Activity activity = this.activity;
        if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Unlike the confirm and message dialogs, this one gets no callbacks here.
        return new app.dialog.InfoDialog(activity, titleResource, messageResource);
    }
}
