package app.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Base of the dialogs with a single button. The button runs the dismiss action; without one it
 * just dismisses the dialog.
 */
public abstract class SimpleDialog extends Dialog {
    public DismissAction callbacks;

    public SimpleDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        View button = findViewById(R.id.button_ok);
        if (button != null) {
            button.setOnClickListener(v -> {
                if (callbacks != null) {
                    callbacks.onDismiss(SimpleDialog.this);
                } else {
                    dismiss();
                }
            });
        }
        setupViews();
    }

    /** What the dialog's button does with the dialog. */
    public interface DismissAction {
        void onDismiss(Dialog dialog);
    }
}
