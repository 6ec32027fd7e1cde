/*
 * Runs the login sync worker against a local backend whose account routes the tests fill, then
 * reads the result from the app settings and the club list table; one test instead checks that a
 * request made with an expired access token still succeeds. The private signUp helper starts the
 * server, swaps in the test's WorkManager, signs up and waits for the syncs that starts, so each
 * test begins signed in before it runs login syncs of its own. The after-method clears the
 * WorkManager delegate and the static debug flag and stops the server.
 */
package app.sync.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.auth.session.AuthTokenStore;
import app.mobile.platform.feature.data.api.user.requester.UserRequester;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.AccountRoutes;
import backend.ClubBackendServer;
import user.profile.UserProfile;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessLoginSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.interactor.ClubListRepository;

/** The login sync stores the member's account and clubs (the primary club's superclub too) from the server and sends what changed here. */
@RunWith(RobolectricTestRunner.class)
public class UserSyncTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Prefs.debugBuild = false;
        server.stop();
    }

    @Test
    public void loginSyncStoresTheUserAndClubsThenSendsTheLocalChange() throws Exception {
        signUp("lena@example.org", "secret-6");
        AccountRoutes routes = AccountRoutes.of(server);
        // Club 41 has superclub 40 and is linked to the account; making it the primary club on the
        // next line is what the superclub check depends on.
        routes.addClub(41, new JSONObject().put("name", "North Gym").put("domain", "north.example").put("superclub_id", 40), "lena@example.org");
        server.findAccount("lena@example.org").put("primary_club", 41);
        // The birthday goes to the server as year-month-day and is expected in settings as
        // day-month-year, here 17-05-1990.
        routes.putProfile("lena@example.org", new JSONObject().put("first_name", "Lena").put("last_name", "Berg")
                .put("height", 172).put("gender", "f").put("birthday", "1990-05-17"));

        assertEquals(ListenableWorker.Result.success(), runLoginSync());
        assertEquals("Lena Berg", App.settings.getString("profile.name", ""));
        assertEquals(172, App.settings.preferences.getInt("profile.height", 0));
        assertEquals("17-05-1990", App.settings.getString("profile.birthdate", ""));
        // Club ids are kept between bars, so the single club 41 is stored as |41|.
        assertEquals("|41|", App.settings.getString("profile.clubs", ""));
        assertEquals("North Gym", new ClubListRepository(Virtuagym.db.getReadableDatabase()).getClub(41).getName());
        // the primary club's superclub, whose schedule the club tab's Schedule tile opens
        assertEquals(40L, new UserProfile().getSuperclubId());

        // the member changes the height here: the next sync sends it, as the newer copy
        new UserProfile().setHeight(180);
        // The second run must send the local height of 180 instead of taking the server's 172, so
        // the server and the local setting both end at 180.
        assertEquals(ListenableWorker.Result.success(), runLoginSync());
        assertEquals(180, routes.findUser("lena@example.org").getInt("height"));
        assertEquals(180, App.settings.preferences.getInt("profile.height", 0));
    }

    @Test
    public void aClubTheMemberLeftIsDeletedAndThePrimaryClubSwitches() throws Exception {
        signUp("mia@example.org", "secret-7");
        AccountRoutes routes = AccountRoutes.of(server);
        routes.addClub(51, new JSONObject().put("name", "East Gym").put("domain", "east.example"), "mia@example.org");
        routes.addClub(52, new JSONObject().put("name", "West Gym").put("domain", "west.example"), "mia@example.org");
        assertEquals(ListenableWorker.Result.success(), runLoginSync());
        // Making 51 the primary club here is what lets the check see a switch once the member
        // leaves it.
        App.settings.putLong("profile.primary_club", 51L);

        // The membership is removed only on the server; the next sync must drop club 51 locally
        // and fall back to 52, the one club left.
        routes.removeMember(51, "mia@example.org");
        assertEquals(ListenableWorker.Result.success(), runLoginSync());
        assertEquals(52L, App.settings.getPrimaryClubId());
        assertEquals("|52|", App.settings.getString("profile.clubs", ""));
        ClubListRepository clubs = new ClubListRepository(Virtuagym.db.getReadableDatabase());
        assertNull(clubs.getClub(51));
        assertNotNull(clubs.getClub(52));
    }

    @Test
    public void anExpiredAccessTokenIsRenewedAndTheRequestGoesThrough() throws Exception {
        signUp("olga@example.org", "secret-8");
        // The token saved by the sign-up, kept to compare with the one after renewal.
        String expired = new AuthTokenStore().getAccessToken();
        AccountRoutes.of(server).expireAccessTokens("olga@example.org");

        // The request is made directly, not through a worker, and must still return this user's id
        // even though the server now treats the saved token as expired.
        assertEquals(App.settings.getUserId(), new UserRequester().requestUser().toBlocking().value().getUserId());
        String renewed = new AuthTokenStore().getAccessToken();
        // The stored token changed and the server accepts the new one, so the renewed token was
        // saved.
        assertNotEquals(expired, renewed);
        assertNotNull(server.tokenAccount(renewed));
    }

    /** Signs up on the stand-in and waits for the login sync that the sign-up starts, before the test runs its own. */
    private void signUp(String email, String password) throws Exception {
        server = AppStartTest.startBackend();
        AppStartTest.useOwnWorkManager();
        AccessTest.signUp(email, password);
        AppStartTest.waitForSyncs();
    }

    /**
     * Runs one login sync on the calling thread; tests call it more than once to see what a second
     * run changes.
     */
    private static ListenableWorker.Result runLoginSync() {
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new FitnessLoginSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
    }
}
