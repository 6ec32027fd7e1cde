/*
 * Checks the coach membership path from two sides. The first test adds four clients, opens the
 * home, waits for the upgrade view to be shown, and checks that clicking it starts the membership
 * screen. The second runs the log-in sync worker so the club is stored, sets the primary club to
 * it, and opens the membership screen. There, pressing upgrade alone leaves the plan at Free,
 * while a purchase handed straight to the presenter's billing callback switches it to Gold and
 * removes the client-limit text from a freshly opened home.
 */
package app.coach.membership;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.COACH;
import static app.coach.CoachTestSetup.openHome;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import app.coach.CoachTestSetup;
import app.payment.MembershipSku;
import app.settings.App;
import backend.AccountRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessLoginSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.view.CoachMembershipActivity;

/** The coach's client limit leads to the coach memberships; a buy stays unpaid unless the store reports it. */
@RunWith(RobolectricTestRunner.class)
public class CoachMembershipTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    public void overTheLimitTheUpgradeButtonOpensTheCoachMemberships() throws Exception {
        for (String name : Arrays.asList("Ada", "Bob", "Cy", "Dee")) {
            coach.routes.addClient(COACH, 1, name.toLowerCase() + "@example.org", name, "Client");
        }
        Activity home = openHome(4);
        // findViewById can return null here, so the wait first checks that the view exists and
        // only then that it is shown.
        waitFor(() -> home.findViewById(R.id.upgrade_button_stub) != null && home.findViewById(R.id.upgrade_button_stub).isShown());

        home.findViewById(R.id.upgrade_button_stub).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(CoachMembershipActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aBuyStaysUnpaidUntilTheStoreReportsThePurchaseWhichRaisesTheClientLimit() throws Exception {
        for (String name : Arrays.asList("Ada", "Bob", "Cy", "Dee")) {
            coach.routes.addClient(COACH, 1, name.toLowerCase() + "@example.org", name, "Client");
        }
        // The log-in sync stores the coach's club, whose plan the memberships show and change.
        AccountRoutes.of(coach.server).addClub(61, new JSONObject().put("name", "Cora's Club").put("domain", "cora.example"), COACH);
        // The worker gets empty input and a direct executor (Runnable::run), so doWork runs on the
        // test thread. Requiring Result.success makes a failed sync fail here rather than later on
        // the membership screen.
        assertEquals(ListenableWorker.Result.success(), new FitnessLoginSyncWorker(RuntimeEnvironment.getApplication(),
                new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork());
        // The primary club is set to 61, the id the club was added under above, so the membership
        // screen reads that club's plan.
        App.settings.putLong("profile.primary_club", 61L);
        // constructIntent takes a freshly opened home as its context; the membership activity is
        // then built and set up from the returned intent.
        CoachMembershipActivity membership = Robolectric.buildActivity(CoachMembershipActivity.class,
                CoachMembershipActivity.Companion.constructIntent(openHome(4))).setup().get();
        // The loader turning GONE marks the end of loading; reading the label before then could
        // see text that is not yet the current plan.
        waitFor(() -> membership.findViewById(R.id.loader).getVisibility() == View.GONE);
        TextView current = membership.findViewById(R.id.current_membership);
        assertEquals("Current membership: Free", current.getText().toString());

        membership.findViewById(R.id.upgrade_downgrade_button).performClick();
        // Idling the looper runs whatever the click posted, so the unchanged Free label shows that
        // the click alone does not mark the plan as bought.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Current membership: Free", current.getText().toString());

        // The store reports the chosen tier bought (the test's own billing call).
        Purchase bought = new Purchase(new JSONObject().put("orderId", "GPA.7").put("productId",
                MembershipSku.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU.sku).put("purchaseState", 0)
                .put("purchaseToken", "token-7").toString(), "signature");
        // Response code 0 is the billing library's OK code, and purchaseState 0 is read by
        // Purchase as purchased, so the presenter sees a completed buy of the monthly Gold sku.
        // The label is checked on the next line, so this callback must update it on the calling
        // thread.
        membership.presenter.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(bought));
        assertEquals("Current membership: Gold", current.getText().toString());

        // A new home is opened after the buy so its limit check reads the upgraded plan: all four
        // clients are listed and no "maximum of" text appears.
        Activity home = openHome(4);
        waitFor(() -> texts(home).contains("Clients (4)"));
        assertFalse(texts(home).stream().anyMatch(text -> text.contains("maximum of")));
    }
}
