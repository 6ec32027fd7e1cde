package app.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Base of the app's own dialogs: a subclass names its frame layout and, optionally, a content
 * layout that is put into the frame's {@code content} view, and looks up its views in
 * {@link #initViews()}. The frame's title and its positive and negative buttons are wired here:
 * the buttons answer the listener (or just close the dialog without one).
 */
public abstract class BaseDialog extends Dialog {

    /** Answers the dialog's buttons. */
    public interface Listener extends velrato.android.common.ui.dialog.base.listener.DeleteConfirmationListener {
    }

    /** Answers the dialog's confirm and cancel buttons. */
    public interface DeleteConfirmationListener extends velrato.android.common.ui.dialog.base.listener.DeleteConfirmationListener {
    }

    /** One action for any of the dialog's buttons. */
    public interface DialogListener extends Listener {
        void onClick(Dialog dialog);

        @Override
        default void onPositiveClick(Dialog dialog) {
            onClick(dialog);
        }

        @Override
        default void onNegativeClick(Dialog dialog) {
            onClick(dialog);
        }
    }

    public Listener listener;
    /** Shown in the frame's title view when set; null hides the title. */
    public String title;
    /** Colour of the buttons; 0 keeps the theme's colours. */
    public int accentColor;

    public BaseDialog(Context context) {
        super(context);
    }

    /** The frame of the dialog (title, content holder, buttons). */
    public abstract int getLayoutResId();

    /** The content put into the frame's content view; 0 for none. */
    public int getContentLayoutResId() {
        return 0;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutResId());
        View content = findViewById(R.id.content);
        if (getContentLayoutResId() != 0 && content instanceof ViewGroup) {
            LayoutInflater.from(getContext()).inflate(getContentLayoutResId(), (ViewGroup) content, true);
        }
        initViews();
        setupText();
    }

    /** The colour of the dialog's buttons: its accent colour, else the theme's accent. */
    public int getButtonColor() {
        return accentColor != 0 ? accentColor : getContext().getResources().getColor(app.res.color.ColorRes.accent);
    }

    /** Fills the content's text; dialogs with a text content override it. */
    public void setupText() {
    }

    /** Sets the title and wires the buttons; subclasses look up their own views after calling it. */
    public void initViews() {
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
            positive.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPositiveClick(this);
                } else {
                    dismiss();
                }
            });
        }
        View negative = findViewById(R.id.negative_button);
        if (negative != null) {
            negative.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNegativeClick(this);
                } else {
                    cancel();
                }
            });
        }
        if (accentColor != 0) {
            if (positive instanceof TextView) {
                ((TextView) positive).setTextColor(accentColor);
            }
            if (negative instanceof TextView) {
                ((TextView) negative).setTextColor(accentColor);
            }
        }
    }
}
