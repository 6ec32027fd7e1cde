package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.access.AccessTest;
import app.settings.App;
import app.ui.widget.ContentWidget;
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/** The explore tab's pro cards: a member without pro taps a card's message and becomes pro on the pro features page, which shows that message; a pro member sees the cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class ExploreProCardsTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    /** Opens the explore tab and taps its meditations card's pro message and the dialog's button: the pro features page that opens. */
    public static ProFeaturesActivity openProFeatures(HomeActivity home) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        ContentWidget meditations = home.findViewById(R.id.mindvibe);
        AccessTest.waitFor(() -> meditations.promotionHolder != null && meditations.promotionHolder.getVisibility() == View.VISIBLE);
        meditations.promotionHolder.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ProFeaturesActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(ProFeaturesActivity.class, opened).setup().get();
    }

    @Test
    public void aCardsMessageOpensTheProFeaturesWithItAndAProMemberSeesTheCard() throws Exception {
        HomeActivity home = HomeScreenTest.joinAndOpenHome("pia@example.org");
        ProFeaturesActivity features = openProFeatures(home);
        ContentWidget meditations = home.findViewById(R.id.mindvibe);
        assertEquals(home.getString(R.string.become_pro_message_mindvibe), meditations.promotionText.getText().toString());
        assertEquals(home.getString(R.string.become_pro_message_mindvibe),
                ((TextView) features.findViewById(R.id.pro_summary)).getText().toString());
        // Billing answers unpaid: the member stays without pro and the page stays open.
        assertFalse(features.isFinishing());

        // A pro member gets no message: the card shows its content.
        App.settings.preferences.edit().putBoolean("profile.prouser", true)
                .putLong("profile.lastupdate", System.currentTimeMillis()).commit();
        HomeScreenTest.homeController.pause().resume();
        assertEquals(View.GONE, meditations.promotionHolder.getVisibility());
        assertTrue(meditations.findViewById(R.id.mindvibe_title).isShown());
    }
}
