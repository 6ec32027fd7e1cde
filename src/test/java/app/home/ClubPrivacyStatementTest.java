/*
 * Signs up on a fresh backend, opens the club privacy statement from the home menu, and checks the
 * toolbar title and the URL loaded in the in-app web view.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.res.ids.ViewIds;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;

/** The home menu opens the club's privacy statement on the legal page screen. */
@RunWith(RobolectricTestRunner.class)
public class ClubPrivacyStatementTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Prefs.debugBuild is static, so it is cleared here to keep it from carrying into other
        // tests.
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void theHomeMenuOpensTheClubsPrivacyStatement() throws Exception {
        server = AppStartTest.startBackend();
        Activity home = AccessTest.signUpToHome("ann@example.org", "secret-1");
        Activity page = AppStartTest.openFromHomeMenu(home, R.string.club_privacy_statement);
        assertEquals(page.getString(R.string.privacy_statement), ((Toolbar) page.findViewById(ViewIds.toolbar)).getTitle().toString());
        // Robolectric's shadow records the last URL given to the WebView, which must equal the
        // statement URL resource.
        assertEquals(page.getString(R.string.club_privacy_statement_url),
                shadowOf((WebView) page.findViewById(ViewIds.in_app_web_view)).getLastLoadedUrl());
    }
}
