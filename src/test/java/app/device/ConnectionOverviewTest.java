package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.access.AccessTest;
import app.fit.sync.ContextHolder;
import app.habit.HabitsOverviewTest;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import googlefit.GoogleFitSettings;
import velrato.android.features.habits.presentation.screen.history.view.HabitsOverviewActivity;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view.ZallaFenOneSettingsActivity;

/** My devices, opened by the habits overview's steps card: the paired bands and Google Fit. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionOverviewTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
        ContextHolder.reset();
    }

    @Test
    public void thePairedBandOpensItsSettingsAndShopAndIsForgottenWhenSwitchedOff() throws Exception {
        server = AppStartTest.startBackend();
        Intent devices = myDevicesIntent("devices@example.org");
        App.settings.preferences.edit().putString("device.neo_health_one.mac_address", "C0:FF:EE:00:00:03").apply();
        Activity overview = Robolectric.buildActivity(ConnectionOverviewActivity.class, devices).setup().get();

        View band = row(overview, overview.getString(R.string.neo_health_one_name));
        band.performClick();
        assertEquals(ZallaFenOneSettingsActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());

        band.findViewById(R.id.connection_button).performClick();
        assertTrue(shadowOf(overview).getNextStartedActivity().getDataString().startsWith(overview.getString(R.string.neo_health_one_buy_url)));

        band.findViewById(R.id.connection_switch).performClick();
        assertNull(App.settings.preferences.getString("device.neo_health_one.mac_address", null));
    }

    @Test
    public void theGoogleFitRowExplainsGoogleFitAndDisconnectsIt() throws Exception {
        server = AppStartTest.startBackend();
        Intent devices = myDevicesIntent("fitrow@example.org");
        ContextHolder.setAccessGranted(true);
        new GoogleFitSettings().enableConnection();
        Activity overview = Robolectric.buildActivity(ConnectionOverviewActivity.class, devices).setup().get();

        View fit = row(overview, overview.getString(R.string.google_fit_name));
        fit.findViewById(R.id.connection_button).performClick();
        assertTrue(AppStartTest.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(overview.getString(R.string.google_fit_description_v2)));
        fit.findViewById(R.id.connection_switch).performClick();
        assertFalse(new GoogleFitSettings().isConnectionEnabled());
    }

    /**
     * Signs up, starts the habits on My plan, opens the habits overview from there and taps the steps
     * card's call to action: the intent of My devices.
     */
    public static Intent myDevicesIntent(String email) throws Exception {
        HabitsOverviewActivity habits = HabitsOverviewTest.openOverview(HabitsOverviewTest.startHabits(email));
        AccessTest.waitFor(() -> habits.findViewById(R.id.habit_widget_card_1).findViewById(R.id.call_to_action).isShown());
        habits.findViewById(R.id.habit_widget_card_1).findViewById(R.id.call_to_action).performClick();
        Intent devices = shadowOf(habits).getNextStartedActivity();
        assertEquals(ConnectionOverviewActivity.class.getName(), devices.getComponent().getClassName());
        return devices;
    }

    /** The row of My devices with the title. */
    public static View row(Activity overview, String title) {
        RecyclerView list = overview.findViewById(R.id.connection_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.connection_title)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
