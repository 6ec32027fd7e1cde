package app.coach.activation;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.openFirstClient;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.coach.CoachTestSetup;
import app.res.ids.ViewIds;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * A coach opens a client who has not activated the account: the client detail's activation card
 * names the client, sends the invitation (then offers to resend it) and activates the account on
 * the stand-in, after which the card goes.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientActivationTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    public void aCoachInvitesAClientAndActivatesTheAccount() throws Exception {
        long ada = coach.addAda();
        coach.routes.markNotActivated(ada);
        Activity detail = openFirstClient(openHome(1)).get();
        View card = detail.findViewById(R.id.activate_client_card);
        waitFor(() -> texts(detail).contains("Ada is not activated yet") && texts(detail).contains("Send invitation"));

        card.findViewById(ViewIds.bottom_left_action_button).performClick();
        waitFor(() -> coach.routes.client(ada).has("last_invite_sent") && texts(detail).contains("Resend invitation"));

        card.findViewById(ViewIds.bottom_right_action_button).performClick();
        waitFor(() -> !coach.routes.client(ada).optBoolean("user_activation_pending") && !card.isShown());
        assertFalse(texts(detail).contains("Ada is not activated yet"));
    }
}
