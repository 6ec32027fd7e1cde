/*
 * Extends the confirm/cancel base so that button texts can be replaced and a ButtonDialog.Listener
 * can take the clicks before the base's confirmation listener. The base calls setupViews from
 * onCreate after wiring the buttons. Clicks arrive through onPositiveClick and onNegativeClick,
 * which fall back to the base's listener lookup and, with no listener, dismiss or cancel.
 */
package app.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A confirm/cancel dialog whose button texts can be replaced and whose buttons can be answered by
 * a {@link Listener}, which takes precedence over the confirmation listener.
 */
public abstract class ButtonDialog extends DatePickerListener {
    public Listener buttonListener;
    public String positiveButtonText;
    public String negativeButtonText;

    public ButtonDialog(Context context) {
        super(context);
    }

    @Override
    public void setupViews() {
        TextView positive = findViewById(R.id.positive_button);
        // A null text keeps the layout's own label, and a layout without this button is skipped.
        if (positive != null && positiveButtonText != null) {
            positive.setText(positiveButtonText);
        }
        TextView negative = findViewById(R.id.negative_button);
        if (negative != null && negativeButtonText != null) {
            negative.setText(negativeButtonText);
        }
    }

    @Override
    public void onPositiveClick() {
        // Takes precedence even over a subclass's getConfirmationListener, which is reached only
        // through the super call.
        if (buttonListener != null) {
            buttonListener.onPositiveClick(this);
        } else {
            super.onPositiveClick();
        }
    }

    @Override
    public void onNegativeClick() {
        if (buttonListener != null) {
            buttonListener.onNegativeClick(this);
        } else {
            super.onNegativeClick();
        }
    }

    /**
     * Receives the dialog itself, so the listener decides whether to close it; nothing here closes
     * it.
     */
    public interface Listener {
        void onPositiveClick(Dialog dialog);

        void onNegativeClick(Dialog dialog);
    }
}
