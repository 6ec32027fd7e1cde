/*
 * Two Robolectric tests cover buying pro. The first goes from the pro features page through its
 * action button to the pricing screen and taps buy there; it then checks that the profile is not
 * pro and that no payment record is kept. The second hands a store purchase straight to the
 * BecomeProInteractor and checks three things: the profile turns pro, the purchase is stored under
 * the payment key with a payload built from the user id, and the payment sync worker sends it to
 * the backend and removes the stored copy. Both tests use the HomeServers rule for the backend.
 */
package pro.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.common.injection.Injector;
import app.db.schema.iab.IabPaymentDataMapper;
import app.home.ExploreProCardsTest;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.settings.App;
import backend.AccountRoutes;
import backend.ClubBackendServer;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.pro.BecomeProInteractor;
import velrato.android.common.structure.domain.sync.worker.IABPaymentSyncWorker;
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity;
import velrato.android.common.structure.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.virtuagym.pro.vondelgym.R;

/** A purchase on the pricing screen (the pro features page's button) stays unpaid (no store here); a purchase the store reports is kept and sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProPurchaseTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void aPurchaseAttemptOnThePricingScreenStaysUnpaid() throws Exception {
        // The pro features page that the explore tab's pro card opens, and its button to the pricing.
        ProFeaturesActivity features = ExploreProCardsTest.openProFeatures(HomeScreenTest.joinAndOpenHome("pia@example.org"));
        features.findViewById(R.id.action_button).performClick();
        // The pricing screen is built from the intent that the features button started, so it
        // receives whatever extras a real launch would pass.
        Activity pricing = Robolectric.buildActivity(ProPricingActivity.class,
                shadowOf(features).getNextStartedActivityForResult().intent).setup().get();
        pricing.findViewById(R.id.action_button).performClick();
        // Idling the main looper lets any work posted by the buy tap run before the checks; since
        // nothing completes a purchase, both checks expect no change.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new UserProfile().isPro());
        assertNull(new IabPaymentDataMapper().find(IABPaymentSyncWorker.PAYMENT_DATA_KEY));
    }

    @Test
    public void aPurchaseTheStoreReportsIsKeptAndSentWithTheMembersPayload() throws Exception {
        ClubBackendServer server = servers.backend;
        Activity access = AccessTest.signUp("rob@example.org", "secret-10");
        // The login sync worker's doWork runs directly on this thread and must succeed before the
        // purchase is reported; a failed run stops the test here.
        assertEquals(ListenableWorker.Result.success(), new velrato.android.virtuagym.structure.domain.sync.worker.FitnessLoginSyncWorker(
                RuntimeEnvironment.getApplication(), parameters()).doWork());
        BecomeProInteractor interactor = Injector.activityComponent((androidx.fragment.app.FragmentActivity) access).becomeProInteractor();
        Purchase bought = new Purchase(new JSONObject().put("orderId", "GPA.1").put("productId", "subscription.fitness.pro.month")
                .put("purchaseState", 0).put("purchaseToken", "token-1").toString(), "signature");
        // Response code 0 is the billing library's OK code, so the interactor handles the one-item
        // list as a successful update.
        interactor.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(bought));

        assertTrue(new UserProfile().isPro());
        JSONObject kept = new JSONObject(new IabPaymentDataMapper().find(IABPaymentSyncWorker.PAYMENT_DATA_KEY).paymentData);
        // The payload is the fixed prefix followed by the user's id, so a user id of 42 gives
        // "pro_subscription_user_42".
        assertEquals("pro_subscription_user_" + App.settings.getUserId(), kept.getString("developerPayload"));

        // Running the payment sync worker sends the kept purchase. The next two checks show that
        // the backend now lists its order id and that the local record is gone, so the record
        // lasts only until it is sent.
        assertEquals(ListenableWorker.Result.success(), new IABPaymentSyncWorker(RuntimeEnvironment.getApplication(), parameters()).doWork());
        assertEquals("GPA.1", AccountRoutes.of(server).findPayments("rob@example.org").get(0).getString("orderId"));
        assertNull(new IabPaymentDataMapper().find(IABPaymentSyncWorker.PAYMENT_DATA_KEY));
    }

    /**
     * Builds WorkerParameters by hand: a random id, empty input data and tags, run attempt 0, and
     * Runnable::run as the executor, so any task handed to it runs on the calling thread. The
     * remaining collaborators are null.
     */
    private static WorkerParameters parameters() {
        return new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
    }
}
