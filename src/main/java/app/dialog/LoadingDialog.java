/*
 * A centred, untitled dialog that shows an indeterminate progress bar and a message, with the bar
 * optionally tinted. The message is fixed at construction, from a string or a string resource.
 * color stays 0, meaning no tint, unless a caller such as DialogFactory sets it before show.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.res.color.LayoutRes;
import app.res.color.ViewIds;

public class LoadingDialog extends Dialog {
    public int color;
    public final String message;

    public LoadingDialog(@NonNull Context context, @NonNull String message) {
        super(context);
        this.message = message;
    }

    public LoadingDialog(@NonNull Context context, @StringRes int messageRes) {
        super(context);
        this.message = context.getString(messageRes);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // Removing the title bar must happen before setContentView, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes.dialog_loading);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the progress bar and message views exist
        // only after this call.
        super.show();
        int i = this.color;
        // A colour of 0 is treated as unset, so a fully transparent colour value cannot serve as a
        // tint.
        if (i != 0) {
            Drawable indeterminateDrawable = ((ProgressBar) findViewById(ViewIds.progress_bar)).getIndeterminateDrawable();
            if (indeterminateDrawable != null) {
                indeterminateDrawable.setColorFilter(i, PorterDuff.Mode.SRC_IN);
            }
        }
        ((TextView) findViewById(ViewIds.message)).setText(this.message);
    }
}
