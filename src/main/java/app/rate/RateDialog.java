package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.dialog.base.BaseDialog;
import app.res.color.LayoutRes;
import app.res.color.StringRes;
import app.res.color.ViewIds;
import app.settings.App;
import app.units.Timestamp;

public class RateDialog extends BaseDialog {

    public RateDialogListener listener;

    public Button rateButton;
    public Button noThanksButton;
    public Button remindLaterButton;

    public RateDialog(Context ctx) {
        super(ctx);
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.dialog_rate;
    }

    @Override
    public int getContentLayoutResId() {
        return LayoutRes.dialog_content_text;
    }

    @Override
    public void initViews() {
        super.initViews();

        rateButton = (Button) findViewById(ViewIds.button_rate);
        noThanksButton = (Button) findViewById(ViewIds.button_no_thanks);
        remindLaterButton = (Button) findViewById(ViewIds.button_remind_later);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until a listener is set, so the dialog stays open.
                if (listener != null) {
                    // The listener is always a RateDialogActions
                    RateDialogHost host = ((RateDialogActions) listener).presenter;
                    // The flag is written before the store is opened, so it is kept even if the
                    // launch below fails.
                    App.prefs.preferences.edit().putBoolean("app.rate_done", true).apply();
                    // The market scheme opens the store page for this app's own package name.
                    Uri marketUri = Uri.parse("market://details?id=" + host.context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                    // NEW_TASK lets the host context start the activity even when it is not an
                    // Activity; NO_HISTORY keeps the store page off the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
                    host.context.startActivity(intent);
                    dismiss();
                }
            }
        });

        // Declining is recorded with the same flag as rating, so both end further prompts the same
        // way.
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    App.prefs.preferences.edit().putBoolean("app.rate_done", true).apply();
                    dismiss();
                }
            }
        });

        // Remind later stores the current time as the remind timestamp.
        remindLaterButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    ((RateDialogActions) listener).presenter.reminder.scheduleReminder(Timestamp.Companion.now());
                    dismiss();
                }
            }
        });

        // Cancelling by back or an outside touch is treated like remind later, not like declining.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    ((RateDialogActions) listener).presenter.reminder.scheduleReminder(Timestamp.Companion.now());
                    dismiss();
                }
            }
        });

        rateButton.setTextColor(getButtonColor());
        noThanksButton.setTextColor(getButtonColor());
        remindLaterButton.setTextColor(getButtonColor());
    }

    @Override
    public void setupText() {
        TextView textView = (TextView) findViewById(ViewIds.text);
        textView.setText(StringRes.dialog_rate_app_text);
    }

    public interface RateDialogListener {
    }

}
