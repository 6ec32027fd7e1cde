package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.explore.events.AppNavigator;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.connectionoverview.base.view.ConnectionOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.zallafen.one.setting.view.ZallaFenOneSettingsActivity;

/** My devices: the bands and the scale, opened by the navigator. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionOverviewTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void thePairedBandOpensItsSettingsAndShopAndIsForgottenWhenSwitchedOff() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AccessTest.signUp("devices@example.org", "secret-6");
        App.settings.preferences.edit().putString("device.neo_health_one.mac_address", "C0:FF:EE:00:00:03").apply();
        AppNavigator navigator = new AppNavigator();
        navigator.activity = access;
        navigator.openConnectionOverview();
        Activity overview = Robolectric.buildActivity(ConnectionOverviewActivity.class, shadowOf(access).getNextStartedActivity()).setup().get();

        View band = row(overview, overview.getString(R.string.neo_health_one_name));
        band.performClick();
        assertEquals(ZallaFenOneSettingsActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());

        band.findViewById(R.id.connection_button).performClick();
        assertTrue(shadowOf(overview).getNextStartedActivity().getDataString().startsWith(overview.getString(R.string.neo_health_one_buy_url)));

        band.findViewById(R.id.connection_switch).performClick();
        assertNull(App.settings.preferences.getString("device.neo_health_one.mac_address", null));
    }

    private static View row(Activity overview, String title) {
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
