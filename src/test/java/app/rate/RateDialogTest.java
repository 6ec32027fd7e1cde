/*
 * Shows the rate dialog twice against one host that holds the activity and a reminder handler,
 * each time as a new dialog whose listener is a RateDialogActions built on that host, so both
 * clicks write to the same stored settings. Remind-later must store a timestamp no earlier than
 * the test's start and leave the done flag unset; rate must set the flag and start an intent on
 * the market URI for the app's package.
 */
package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.App;

/** The rate dialog (no first-commit line shows it, so the test does): later keeps the time, rate opens the store for good. */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void remindLaterKeepsTheTimeAndRateOpensTheStoreAndEndsThePrompts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RateDialogHost host = new RateDialogHost();
        host.context = activity;
        host.reminder = new RateReminderHandler();
        // Read before the click, so a stored timestamp at or above it proves the click wrote it; a
        // missing key reads as the default 0 and fails.
        long before = System.currentTimeMillis();

        show(host).remindLaterButton.performClick();
        assertTrue(App.settings.preferences.getLong("prefs_rate_dialog_remind_timestamp", 0L) >= before);
        assertFalse(App.settings.getBoolean("app.rate_done", false));

        // The flag is still false here, so only this second dialog's rate click can have set it.
        show(host).rateButton.performClick();
        assertTrue(App.settings.getBoolean("app.rate_done", false));
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static RateDialog show(RateDialogHost host) {
        RateDialog dialog = new RateDialog(host.context);
        dialog.listener = new RateDialogActions(host);
        dialog.show();
        return dialog;
    }
}
