package app.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Base of the dialogs with a confirm and a cancel button. A subclass names its layout and looks up
 * its own views in setupViews; the base wires the positive and negative buttons of that layout to
 * the listener and tints them with the accent colour.
 */
public abstract class DatePickerListener extends Dialog {
    /** Accent colour for the buttons and inputs; 0 keeps the theme's colours. */
    public int color;
    public DeleteConfirmationListener listener;
    /** Shown above the content when the layout has a title view; null hides it. */
    public String title;

    public DatePickerListener(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    public void setListener(DeleteConfirmationListener listener) {
        this.listener = listener;
    }

    public int getAccentColor() {
        return color;
    }

    public void setAccentColor(int color) {
        this.color = color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        View titleView = findViewById(R.id.title);
        if (titleView instanceof TextView) {
            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                ((TextView) titleView).setText(title);
            }
        }
        View positive = findViewById(R.id.positive_button);
        if (positive != null) {
            positive.setOnClickListener(v -> onPositiveClick());
        }
        View negative = findViewById(R.id.negative_button);
        if (negative != null) {
            negative.setOnClickListener(v -> onNegativeClick());
        }
        if (color != 0) {
            if (positive instanceof TextView) {
                ((TextView) positive).setTextColor(color);
            }
            if (negative instanceof TextView) {
                ((TextView) negative).setTextColor(color);
            }
        }
        setupViews();
    }

    /** Returns the listener that answers the buttons; null lets the buttons just close the dialog. */
    public DeleteConfirmationListener getConfirmationListener() {
        return listener;
    }

    public void onPositiveClick() {
        DeleteConfirmationListener confirmationListener = getConfirmationListener();
        if (confirmationListener != null) {
            confirmationListener.onConfirm(this);
        } else {
            dismiss();
        }
    }

    public void onNegativeClick() {
        DeleteConfirmationListener confirmationListener = getConfirmationListener();
        if (confirmationListener != null) {
            confirmationListener.onCancel(this);
        } else {
            cancel();
        }
    }

    /** Answers the confirm and cancel buttons; each receives the dialog that was clicked. */
    public interface DeleteConfirmationListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
