/*
 * Drives the member's home screen through Robolectric, with each test seeding the backend routes
 * first and then joining the club from the app's start. joinAndOpenHome runs the registration
 * form, waits for the syncs and runs the sync workers inline before it builds the HomeActivity.
 * The tests then tap tabs, tiles, dialogs and search results, and check the activity each one
 * starts, the texts on screen, the local SQLite rows or the backend's records. The helpers row,
 * clickable, checkBox and showAll find views by the text they show, waiting where the list fills
 * asynchronously. homeController is static and is overwritten by every join, so pause().resume()
 * always acts on the screen opened last. Tests that install their own WorkManager clear its
 * delegate in a finally block.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.access.AccessTest;
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.PrideRelActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import app.activity.ActivityScreens;
import app.api.response.ApiResponse;
import app.club.mapping.ClubMapper;
import app.club.storage.write.ClubInsert;
import common.base.data.api.club.parser.ClubResponseParser;
import feature.flags.FeatureFlagCursorMapper;
import k.a.d.d.b.subscribedcontent.SubscribedContentMapper;
import app.settings.App;
import app.ui.widget.dialog.ConfirmationDialog;
import app.start.AppStartTest;
import backend.AccountRoutes;
import backend.ClubBackendServer;
import backend.ActivityRoutes;
import backend.HomeRoutes;
import backend.WorkoutsRoutes;
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.common.structure.presentation.widget.edittext.InputTypedEditText;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFromBackgroundSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessLoginSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.ClubDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.view.ClubSwitcherActivity;
import velrato.android.virtuagym.structure.presentation.screen.cma.customaccess.registration.view.CmaCustomRegistrationActivity;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.search.view.ExploreSearchActivity;
import velrato.android.common.structure.presentation.widget.search.FixedSearchBar;
import user.profile.UserProfile;
import velrato.android.virtuagym.structure.presentation.screen.scanner.QrCaptureActivity;

/**
 * The member's home screen, opened from the app's start after joining the club on the backend
 * stand-in: its tabs are the club's menu items, its club tab shows the club's home screen items
 * and banners, and a tapped tile opens its link.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeScreenTest {

    /**
     * The one club that the tests seed on the backend. The club-switching test adds a second club
     * at CLUB_ID + 1, which is 14684.
     */
    public static final long CLUB_ID = 14683L;

    @Rule
    public final HomeServers servers = new HomeServers();
    /**
     * Set before every test from the rule, so each test's routes write to that test's own server.
     */
    private ClubBackendServer server;

    /**
     * Runs after the rule has set the servers up, so servers.backend is already there to read.
     */
    @Before
    public void startServers() {
        server = servers.backend;
    }

    /**
     * The order field is the id cast to int, so items 1, 2 and 3 sort in id order. Every item is
     * an enabled link with the hex colour given without a leading hash. In the club tab test,
     * visibility 1 puts an item in the bottom tabs and visibility 2 shows it as a tile in the club
     * tab's list.
     */
    public static JSONObject item(long id, String label, String url, int visibility) throws Exception {
        return new JSONObject().put("id", id).put("enabled", true).put("type", "link").put("order", (int) id)
                .put("label", label).put("url", url).put("visibility", visibility).put("color", "3F51B5");
    }

    /** From the app's start, joins the club on its registration form and opens the home screen after the login sync and the sync back from the background. */
    public static HomeActivity joinAndOpenHome(String email) throws Exception {
        // Leaves out the full sync, which is enough for tests that need no activity or workout
        // definitions from the server.
        return joinAndOpenHome(email, false);
    }

    /** As above; with fullSync the full sync (the activity and workout definitions) runs too. */
    static HomeActivity joinAndOpenHome(String email, boolean fullSync) throws Exception {
        // The access screen the app's start opens. Its register button starts the registration
        // activity, which is then built from that captured intent.
        Activity access = AppStartTest.start();
        // The click only records a started intent, because Robolectric does not launch activities
        // by itself.
        access.findViewById(R.id.register_button).performClick();
        // getNextStartedActivity removes the intent it returns, so later peeks on the access
        // screen only see activities started after this one.
        Activity registration = Robolectric.buildActivity(CmaCustomRegistrationActivity.class,
                shadowOf(access).getNextStartedActivity()).setup().get();
        ((InputTypedEditText) registration.findViewById(R.id.email_edit_text)).setInputText(email);
        ((InputTypedEditText) registration.findViewById(R.id.password_edit_text)).setInputText("secret-1");
        // Registering runs on a background thread, so the home intent is not there yet right after
        // the click.
        registration.findViewById(R.id.register_button).performClick();
        // Polls until the registration screen has started its next activity, which is the home
        // screen once the join has succeeded.
        AccessTest.waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
        // The intent is kept for later and used only after the syncs below, so the home screen
        // opens with the synced club data already stored.
        Intent home = shadowOf(registration).getNextStartedActivity();
        // the login sync that the join started (the member's clubs and their switches); the test run's
        // WorkManager may leave it queued (see AppStartTest.useOwnWorkManager), so its worker runs here too
        AppStartTest.waitForSyncs();
        // Run attempt 0 with Runnable::run as the executor, so any work the workers post runs at
        // once on the test thread. The same parameters object serves all three workers.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        // Runs the login sync by hand and asserts success, because the queued one may never run
        // under the test's WorkManager. The sync back from the background follows, so the home
        // screen sees the state both syncs leave.
        assertEquals(ListenableWorker.Result.success(), new FitnessLoginSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        assertEquals(ListenableWorker.Result.success(),
                new FitnessFromBackgroundSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        // Only tests that need activity or workout definitions pay for the full sync. Its result
        // is not asserted here, unlike the two syncs above.
        if (fullSync) {
            new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
        }
        // setup() takes the activity through create, start and resume. The controller is kept in
        // the static field so tests can pause and resume this screen later.
        homeController = Robolectric.buildActivity(HomeActivity.class, home).setup();
        return homeController.get();
    }

    /** The last opened home screen's controller (to pause and resume it). */
    static org.robolectric.android.controller.ActivityController<HomeActivity> homeController;

    /** The view of the list row that shows the text, once it shows (another tab's card may show the same word first). */
    public static View row(HomeActivity home, String text) throws InterruptedException {
        // A one-element array, because the lambda below cannot assign a local variable but can
        // write into an array.
        View[] row = new View[1];
        // Polls until the list shows the text, since rows bind asynchronously after a tab switch
        // or a sync.
        AccessTest.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.list);
            // The loop does not stop at the first match, so when several rows show the text the
            // last one on screen wins. Once a row is found, row[0] stays set on later polls.
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppStartTest.visibleTexts(list.getChildAt(i)).contains(text)) {
                    row[0] = list.getChildAt(i);
                }
            }
            // A null row keeps waitFor polling, so the caller never gets null back; a missing text
            // ends in waitFor's own failure instead.
            return row[0] != null;
        });
        return row[0];
    }

    /** A picture of a QR code holding the text. */
    static Bitmap qrCode(String text) throws Exception {
        // Encodes the text into a 200 by 200 module matrix, the same size as the bitmap below, so
        // each module maps to exactly one pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // ARGB_8888 gives full-colour pixels, so the pure black and white values below are stored
        // unchanged for the scanner to read.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // A set module becomes a black pixel and an unset one a white pixel; for example,
                // matrix.get(0, 0) true paints pixel (0, 0) black.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * Collects the texts of the whole window through the decor view, so dialogs are not included
     * but every fragment in the activity is.
     */
    static List<String> texts(Activity activity) {
        return AppStartTest.visibleTexts(activity.getWindow().getDecorView());
    }

    @Test
    public void clubTabShowsTheClubsItemsAndBannersAndOpensATile() throws Exception {
        // Club settings ask for two tiles per row, left-aligned square tiles and a white colour
        // header. The three items give the two visibility-1 links ("Club" and "Classes") as the
        // only tabs, and the https link as a tile in the club tab.
        HomeRoutes.of(server).setClubAppSettings(CLUB_ID,
                new JSONObject().put("items_per_row", 2).put("horizontal_text_alignment", "left").put("shape", "square")
                        .put("header_background_type", "color").put("background_color", "FFFFFF"),
                new JSONArray().put(item(1, "Club", "fitapp://app.fitapp.example/fitness/home", 1))
                        .put(item(2, "Book a class", "https://club.example/classes", 2))
                        .put(item(3, "Classes", "fitapp://app.fitapp.example/fitness/classes", 1)));
        // The banner has an empty image argument and a deal link; the test later taps it and
        // expects that link in the started intent.
        HomeRoutes.of(server).addBanner(CLUB_ID, "Summer deal", "Two months for one", "", "https://club.example/deal");
        // The club's custom home screen feature, as the club's data holds it.
        AccountRoutes.of(server).addClub(CLUB_ID, new JSONObject().put("features", HomeServers.switches().put("enable_custom_homescreen", true)));

        // The login sync of the join reads the club and its switches, so the seeding above must
        // happen before this call.
        HomeActivity home = joinAndOpenHome("ivy@example.org");

        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        // Two tabs, one for each visibility-1 item. The second is "Classes" because items are
        // ordered by their order field, which is the same as their ids 1 and 3.
        assertEquals(2, tabs.getItemsCount());
        assertEquals("Classes", tabs.getItem(1).getTitle(home));
        // Waits for both the tile and the banner, since they load separately from the tab bar.
        AccessTest.waitFor(() -> texts(home).contains("Book a class") && texts(home).contains("Summer deal"));

        // Tapping the https tile must start the in-app web page with the link somewhere in its
        // extras. The check uses the extras' string form, so it does not depend on the extra's
        // key.
        row(home, "Book a class").performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), opened.getComponent().getClassName());
        // Extras' toString lists the key and value pairs, so a contains check finds the URL under
        // whatever key the screen used.
        assertTrue(opened.getExtras().toString().contains("https://club.example/classes"));

        // The banner row itself may not take taps, so clickable looks below it for the innermost
        // view that both handles clicks and shows the banner's title.
        clickable(row(home, "Summer deal"), "Summer deal").performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(shadowOf(home).getNextStartedActivity().getExtras().toString().contains("https://club.example/deal"));
    }

    /** The innermost view under the given one that takes taps and shows the text. */
    public static View clickable(View view, String text) {
        // Children are searched first, depth-first in child order, so the deepest matching view is
        // returned instead of a container that also matches.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Only views with a click listener and the text count. A leaf without either, or a group
        // none of whose children or itself match, gives null, which the callers then dereference.
        return view.hasOnClickListeners() && AppStartTest.visibleTexts(view).contains(text) ? view : null;
    }

    /** Opens the scanner from the club tab's scanner tile, shows it the code and hands its result back to the home screen. */
    static Intent scan(HomeActivity home, String text) throws Exception {
        // The scanner tile's label comes from the app's string resources, so the wait uses
        // getString and not a literal.
        AccessTest.waitFor(() -> texts(home).contains(home.getString(R.string.scanner)));
        row(home, home.getString(R.string.scanner)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(QrCaptureActivity.class.getName(), capture.getComponent().getClassName());
        // Queues the QR picture for the camera before the scanner activity is built, so the
        // scanner can read it as soon as it starts.
        CameraSource.showPicture(qrCode(text));
        // Built from the captured intent, as Robolectric does not start the activity the home
        // screen asked for.
        Activity scanner = Robolectric.buildActivity(QrCaptureActivity.class, capture).setup().get();
        // The scanner finishes itself once it has decoded a code and set its result, so
        // isFinishing marks when the result can be read.
        AccessTest.waitFor(scanner::isFinishing);
        Intent result = shadowOf(scanner).getResultIntent();
        // Hands the scanner's result code and intent to the home screen as if the scanner had
        // returned to it, using the original request intent so the request code matches.
        shadowOf(home).receiveResult(capture, shadowOf(scanner).getResultCode(), result);
        return result;
    }

    @Test
    public void scannerTileReadsACodeAndItsResultOpensTheActivity() throws Exception {
        // Maps the scanned text BIKE-7 to activity 42; the scanner's result then carries the
        // mapped id, not the raw text.
        HomeRoutes.of(server).addQrCodeMapping("BIKE-7", "activity", 42L);
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(42, "Bike intervals", 2, null, null, "legs_quads"));
        HomeActivity home = joinAndOpenHome("jon@example.org", true);

        Intent result = scan(home, "BIKE-7");

        // The scanner put the mapped id "42" in its result in place of the code it read, as a
        // string.
        assertEquals("42", result.getStringExtra(QrCaptureActivity.EXTRA_QR_CONTENT));
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // the detail shows the scanned code's exercise
        ActivityDetailActivity detail = ActivityScreens.next(home, ActivityDetailActivity.class);
        // The title is set after the definition loads, so the test waits for it. String.valueOf
        // also turns a null title into "null", which never matches.
        AccessTest.waitFor(() -> "Bike intervals".equals(String.valueOf(detail.getSupportActionBar().getTitle())));
    }

    @Test
    public void scannedContentWithADistanceButNoDurationLogsTheActivityWithoutASpeed() throws Exception {
        // Definition 43 must exist locally for the scanned content to log an instance of it, so
        // the full sync runs in the join below.
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(43, "Rowing", 2, null, null, "legs_quads"));
        HomeActivity home = joinAndOpenHome("ray@example.org", true);
        // the app's own link scheme (the Application class's name in lower case) with the content as its last segment
        String scheme = velrato.android.virtuagym.Virtuagym.class.getSimpleName().toLowerCase(java.util.Locale.ROOT);

        // The content is URI-encoded so the JSON survives as a single path segment; it asks for
        // activity 43 with a distance of 2.5 and no duration.
        scan(home, scheme + "://log/qrcontent/json/" + android.net.Uri.encode("{\"a\":[{\"id\":43,\"dis\":2.5}]}"));

        // Waits until exactly one activity instance for definition 43 is stored; more than one
        // would also fail the wait.
        AccessTest.waitFor(() -> DatabaseUtils.queryNumEntries(velrato.android.virtuagym.Virtuagym.db.getReadableDatabase(), "actinst", "actdefid = 43") == 1);
        // SQLite's || joins the two columns into one string, so distance 2.5 and speed 0 read back
        // as "2.5 at 0.0". With no duration, no speed is worked out.
        assertEquals("2.5 at 0.0", DatabaseUtils.stringForQuery(velrato.android.virtuagym.Virtuagym.db.getReadableDatabase(),
                "SELECT distance || ' at ' || speed FROM actinst WHERE actdefid = 43", null));
    }

    @Test
    public void gymMachineCodeConnectsALinkedAccountAndOffersTheLinkOtherwise() throws Exception {
        // The same machine URL is scanned twice: once before the account is linked and once after.
        String machine = "https://lfconnect.com/qr?l=TREADMILL-3";
        HomeActivity home = joinAndOpenHome("lea@example.org");

        // With no linked account, the scan ends in a confirmation dialog offering the link, not in
        // a connection.
        scan(home, machine);
        // The dialog shows asynchronously after the result is handled, so the test waits for the
        // latest dialog to be the confirmation one.
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmationDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent link = shadowOf(home).getNextStartedActivity();
        assertTrue(link.getExtras().toString().contains("lfconnect"));

        // The user id stored by the join; the backend links the account under this id and reports
        // connections by it.
        int userId = App.settings.getUserId();
        // Linking only on the backend means the app must learn of the link on the second scan, not
        // from anything already on the device.
        HomeRoutes.of(server).linkLfConnect(userId);
        scan(home, machine);
        // With the account linked, the second scan sends the machine URL to the backend, which
        // records it under the user's connections.
        AccessTest.waitFor(() -> HomeRoutes.of(server).lfConnections(userId).contains(machine));
    }

    /**
     * Runs after every test, including those that never scanned, so a queued picture never reaches
     * another test's scanner.
     */
    @After
    public void clearCamera() {
        // A null picture clears anything scan queued.
        CameraSource.showPicture(null);
    }

    @Test
    public void meTabShowsTheMembersClub() throws Exception {
        // This test uses no seeded club, so the club the Me tab shows has to be stored locally by
        // hand below.
        HomeActivity home = joinAndOpenHome("kim@example.org");
        // The member's club, as the login sync stores it.
        ClubMapper mapper = new ClubMapper();
        // The mapper's two sub-mappers are filled in by hand before fromJsonModels uses them to
        // read the club's features and subscribed content.
        mapper.ralveNorMapper = new FeatureFlagCursorMapper();
        mapper.clubSubscribedContentMapper = new SubscribedContentMapper();
        // Parses a 200 response with one club in its result list and writes the mapped club
        // through ClubInsert, so the Me tab finds "Gym Seven" in the database. The empty features,
        // devices and subscribed content keep the club otherwise plain.
        new ClubInsert(mapper.fromJsonModels(new ClubResponseParser().parse(new ApiResponse(200, "OK",
                "{\"result\":[{\"id\":" + CLUB_ID + ",\"name\":\"Gym Seven\",\"domain\":\"gym7\",\"gps_location\":{\"lat\":52.1,\"lng\":5.3},\"features\":{},\"enabled_devices\":[],\"subscribed_content\":[]}]}", "GET", "localhost")))).execute();

        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        // The Me tab is at index 3 of the four default tabs.
        assertEquals(home.getString(R.string.home_tab_me), tabs.getItem(3).getTitle(home));
        // Clicking the tab's child view stands in for the member's tap, and the navigation bar
        // switches fragments from that click.
        tabs.getChildAt(3).performClick();
        AccessTest.waitFor(() -> texts(home).contains("Gym Seven"));
        assertTrue(texts(home).contains(home.getString(R.string.club)));
        // The header above shows the member's name and the way to the own profile.
        String name = new UserProfile().getDisplayName();
        // The display name must be non-empty, otherwise contains could match an empty text and
        // prove nothing.
        assertTrue(!name.isEmpty() && texts(home).contains(name));
        assertTrue(texts(home).contains(home.getString(R.string.home_me_my_profile)));
    }
    @Test
    public void meTabsClubCardOpensTheClubsDetails() throws Exception {
        // Here the club comes from the backend: the details are added after the join and then
        // pulled in by a second login sync.
        HomeActivity home = joinAndOpenHome("ada@example.org");
        // The extra argument ties the club to the member's email, so the login sync returns it for
        // this member. The opening period uses day 1, which the detail screen shows as Monday.
        AccountRoutes.of(server).addClub(CLUB_ID, new JSONObject().put("name", "Gym Seven").put("domain", "gym7")
                .put("formatted_address", "Main Street 1, Utrecht").put("phone", "+31 30 123 4567")
                .put("email", "desk@gym7.example").put("website", "https://gym7.example")
                .put("opening_periods", new JSONArray().put(new JSONObject().put("day", 1).put("open", "07:00").put("close", "22:00")))
                .put("services", new JSONArray().put(new JSONObject().put("service_id", "1").put("icon", "sauna").put("text", "Sauna"))),
                "ada@example.org");
        // A fresh parameters object with a new UUID, since each worker run here stands alone.
        assertEquals(ListenableWorker.Result.success(), new FitnessLoginSyncWorker(RuntimeEnvironment.getApplication(),
                new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork());
        // Pausing and resuming the home screen makes it read the newly synced club from storage.
        homeController.pause().resume();

        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        AccessTest.waitFor(() -> texts(home).contains("Gym Seven"));
        // The Me tab's club card starts the club's detail screen directly, without waiting, so the
        // intent is already there.
        home.findViewById(R.id.club_details_container).performClick();
        // Removing the intent from the queue leaves it empty for the club tile check that follows.
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), card.getComponent().getClassName());
        ClubDetailActivity detail = Robolectric.buildActivity(ClubDetailActivity.class, card).setup().get();
        // Day 1 from 07:00 to 22:00 shows as "Monday 07:00–22:00" with an en dash. The services
        // are shown by their text "Sauna", not by their icon name.
        AccessTest.waitFor(() -> texts(detail).containsAll(java.util.Arrays.asList("Gym Seven", "Main Street 1, Utrecht",
                "Monday 07:00–22:00", "Sauna", "+31 30 123 4567", "desk@gym7.example", "https://gym7.example")));

        // The club tab's club tile hands no club: the detail shows the member's current one.
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(0).performClick();
        // The club tile starts the detail screen without a club id, so the screen has to fall back
        // to the member's current club.
        row(home, home.getString(R.string.club)).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent tile = shadowOf(home).getNextStartedActivity();
        assertEquals(ClubDetailActivity.class.getName(), tile.getComponent().getClassName());
        // Building the detail from the tile's intent shows the same club as the card, which proves
        // the fallback picked the member's current club.
        ClubDetailActivity current = Robolectric.buildActivity(ClubDetailActivity.class, tile).setup().get();
        AccessTest.waitFor(() -> texts(current).containsAll(java.util.Arrays.asList("Gym Seven", "+31 30 123 4567")));
    }

    @Test
    public void clubTabAndMeTabSwitchToAnotherOfTheMembersClubs() throws Exception {
        // The member joins with one club; the second is added afterwards so that only the repeated
        // login sync can bring it in.
        HomeActivity home = joinAndOpenHome("eli@example.org");
        // The member also belongs to a second club, which the log-in sync stores with the first.
        AccountRoutes.of(server).addClub(CLUB_ID + 1, new JSONObject().put("name", "Gym Eight").put("domain", "gym8"), "eli@example.org");
        // The sync stores both clubs, and with more than one club the switch controls appear.
        assertEquals(ListenableWorker.Result.success(), new FitnessLoginSyncWorker(RuntimeEnvironment.getApplication(),
                new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork());
        // The resume makes the home screen reload the member's clubs so the switch icon becomes
        // visible.
        homeController.pause().resume();

        // The club tab's switch icon opens the club switcher.
        AccessTest.waitFor(() -> home.findViewById(R.id.switch_club).getVisibility() == View.VISIBLE);
        // The club tab's switch icon starts the club switcher directly.
        home.findViewById(R.id.switch_club).performClick();
        // getNextStartedActivity removes this intent, so the Me tab's intent below is not confused
        // with it.
        assertEquals(ClubSwitcherActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // So does the Me tab's club card, where the member picks the other club.
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        // The Me tab's club card shows its switch word only once it knows of more than one club.
        AccessTest.waitFor(() -> texts(home).contains(home.getString(R.string.switch_word)));
        // The top button lives inside the club account view, so it is looked up there because
        // other views may reuse the id.
        home.findViewById(R.id.club_account_view).findViewById(R.id.top_button).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ClubSwitcherActivity.class.getName(), opened.getComponent().getClassName());
        // The switcher is built from the card's intent and lists the member's clubs with their
        // names and domains.
        ClubSwitcherActivity switcher = Robolectric.buildActivity(ClubSwitcherActivity.class, opened).setup().get();
        AccessTest.waitFor(() -> texts(switcher).contains("Gym Eight") && texts(switcher).contains("gym8"));

        // Picking a club finishes the switcher straight away, so the checks below need no wait.
        clickable(switcher.findViewById(R.id.list), "Gym Eight").performClick();
        // The chosen club becomes the primary club and goes back to the home screen.
        assertTrue(switcher.isFinishing());
        // The choice is written to the settings preferences under the primary club id and name
        // keys. The 0 default can never equal 14684, so a missing write fails the test.
        assertEquals(CLUB_ID + 1, App.settings.preferences.getLong("profile.primary_club", 0L));
        assertEquals("Gym Eight", App.settings.preferences.getString("primary_club.name", null));
        // The result intent also carries the chosen id, for the home screen to read when the
        // switcher returns.
        assertEquals(CLUB_ID + 1, shadowOf(switcher).getResultIntent().getLongExtra("extra_club_id", 0L));
    }

    @Test
    public void exploreTabShowsTheWorkoutsAndActivitiesAndOpensTheBrowser() throws Exception {
        // Definition 611 is also the one id in the plan below, so the Explore tab has both an
        // activity and a workout to show.
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(611, "Kettlebell swing", 1, null, null, "legs_glutes"));
        // The full sync in the join below brings in both the activity definition and the plan.
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Leg day", 3, 1, false, new long[]{611});
        HomeActivity home = joinAndOpenHome("una@example.org", true);

        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        assertEquals(home.getString(R.string.home_tab_explore), tabs.getItem(2).getTitle(home));
        // The Explore tab is the child at index 2, whose title was checked just above.
        tabs.getChildAt(2).performClick();
        AccessTest.waitFor(() -> texts(home).contains("Kettlebell swing") && texts(home).contains("Leg day"));

        // The activities section's top button opens the activity browser; the lookup is scoped to
        // that section because other sections have a top button too.
        home.findViewById(R.id.activities).findViewById(R.id.top_button).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The class is matched by its name's ending, since the test does not refer to the browser
        // class itself.
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("ActivityBrowserActivity"));
    }
    @Test
    public void exploreTabShowsTheClubsChallengesAndOpensThem() throws Exception {
        // The challenge is seeded for the club before the join, so the sync or the tab's load
        // finds it.
        HomeRoutes.of(server).addChallenge(CLUB_ID, "Ten runs", "Run ten times", 10);
        HomeActivity home = joinAndOpenHome("xia@example.org");
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        AccessTest.waitFor(() -> texts(home).contains("Ten runs"));

        // The challenge's own view opens its detail, while the section's top button opens the
        // overview of all challenges.
        clickable(home.findViewById(R.id.challenges), "Ten runs").performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("ChallengeDetailActivity"));
        // Both starts are synchronous, so each intent is read right away with no wait.
        home.findViewById(R.id.challenges).findViewById(R.id.top_button).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getClassName().endsWith("ChallengeOverviewActivity"));
    }

    @Test
    public void myPlanTabShowsTheWorkouts() throws Exception {
        // An empty id array gives a workout plan with no activities, which is enough for its name
        // to show.
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Core day", 3, 1, false, new long[]{});
        HomeActivity home = joinAndOpenHome("vic@example.org", true);

        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        assertEquals(home.getString(R.string.home_tab_my_plan), tabs.getItem(1).getTitle(home));
        // The My plan tab is at index 1, as checked in the line above.
        tabs.getChildAt(1).performClick();
        AccessTest.waitFor(() -> texts(home).contains("Core day"));
        // A workout the next sync brings shows once the tab resumes.
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Arm day", 3, 1, false, new long[]{});
        // The new plan reaches the local database through this full sync; the tab only picks it up
        // after the resume below.
        new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork();
        // Resuming makes the tab read its plans again, which is how the new "Arm day" shows up.
        homeController.pause().resume();
        AccessTest.waitFor(() -> texts(home).contains("Arm day"));

        // A pull on the tab runs the full sync: the workout it brings is stored and the spinner stops.
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Hip day", 3, 1, false, new long[]{});
        // Null until the loop finds the My plan fragment's swipe layout; the refresh below needs
        // that fragment to be present.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = null;
        // The tab's fragment is found by type among the activity's fragments, since its layout
        // holds the swipe view.
        for (androidx.fragment.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof app.home.myplan.view.HomeMyPlanFragment) {
                swipe = tab.requireView().findViewById(R.id.swipe_refresh);
            }
        }
        // SwipeRefreshLayout keeps its listener in the private mListener field; reading it by
        // reflection lets the test call onRefresh the way a pull would, without a touch gesture.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is switched on first, so the wait below proves that the refresh really
        // turned it off.
        swipe.setRefreshing(true);
        // An own WorkManager runs the sync that the pull queues; the finally below clears it
        // whether or not the wait succeeds.
        AppStartTest.useOwnWorkManager();
        try {
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
            // Copied into a final local because swipe is reassigned in the loop, and a lambda can
            // only capture effectively final variables.
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout pulled = swipe;
            AccessTest.waitFor(() -> !pulled.isRefreshing() && DatabaseUtils.queryNumEntries(velrato.android.virtuagym.Virtuagym.db.getReadableDatabase(),
                    "plan", "name = ?", new String[]{"Hip day"}) == 1);
        } finally {
            // Clearing the static WorkManager delegate keeps the instance used here from reaching
            // later tests.
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
        }
    }

    @Test
    public void myPlanTabIntroducesTheHabitsOfAClubWithoutCommunityWhichTheFullSyncSends() throws Exception {
        // The club offers habits and switches its community off: the login sync of the join keeps that.
        AccountRoutes.of(server).addClub(CLUB_ID, new JSONObject().put("features",
                HomeServers.switches().put("enable_habits", true).put("enable_community", false)));
        // Installed before the join so the syncs the join queues run on it, and cleared in the
        // finally below.
        AppStartTest.useOwnWorkManager();
        try {
            HomeActivity home = joinAndOpenHome("yan@example.org");
            // Waits for the queued syncs to finish, so the club's habits and community switches
            // are stored before the tab opens.
            AppStartTest.waitForSyncs();
            // Eight sets logged today are what reach the strength habit's goal, which the
            // completed-habit fragment checked below relies on.
            app.habit.HabitsTest.logEightSetsToday();
            ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(1).performClick();
            // Opening My plan for a club with habits shows the habits introduction dialog,
            // asynchronously.
            AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog intro = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(AppStartTest.visibleTexts(intro.getWindow().getDecorView()).contains(home.getString(R.string.habits_introduction_title)));

            // Accepting the introduction creates the member's habits.
            intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The steps, cardio and strength habits are stored for the member.
            AccessTest.waitFor(() -> DatabaseUtils.queryNumEntries(velrato.android.virtuagym.Virtuagym.db.getReadableDatabase(), "habit",
                    "user_id = ?", new String[]{String.valueOf(App.settings.getUserId())}) == 3);
            // The tab shows the new week, and the strength goal the sets logged today reached.
            AccessTest.waitFor(() -> texts(home).contains(home.getString(R.string.habit_week_progress, home.getString(R.string.habit_cardio), 0, 3))
                    && home.getSupportFragmentManager().findFragmentByTag("habit_completed") != null);
            // The full sync sends them to the club.
            assertEquals(ListenableWorker.Result.success(), new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(UUID.randomUUID(),
                    Data.EMPTY, Collections.<String>emptyList(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork());
            // After the full sync the backend holds the member's three habits, the same count as
            // stored locally.
            assertEquals(3, backend.ProgressRoutes.of(server).habitsOf(App.settings.getUserId()).size());

            // The Me tab shows no community: no notifications and no own profile.
            ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
            // Waits for the profile image to be shown, as it marks the Me tab's header as laid out
            // before the two hidden views are checked.
            AccessTest.waitFor(() -> home.findViewById(R.id.user_profile_image) != null && home.findViewById(R.id.user_profile_image).isShown());
            // With community switched off for the club, the notification icon and the own-profile
            // entry stay hidden.
            assertFalse(home.findViewById(R.id.notification_icon).isShown());
            assertFalse(home.findViewById(R.id.my_profile).isShown());
        } finally {
            // As in the pull test, the delegate is cleared even if an assertion above failed.
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
        }
    }

    @Test
    public void diaryNavigationButtonListsTheTilesAndOpensTheChosenOne() throws Exception {
        // The diary opens from the home screen through the diary test's helper.
        HomeActivity home = joinAndOpenHome("zoe@example.org");
        DiaryActivity diary = app.diary.DiaryScreenTest.openDiary(home);

        // The floating button opens the navigation question with its tiles inside the diary's own
        // window.
        diary.findViewById(R.id.fab_button).performClick();
        assertTrue(texts(diary).contains(diary.getString(R.string.navigation_question)));
        // The log-activity tile is found by its label anywhere in the window and opens the
        // activity browser.
        clickable(diary.getWindow().getDecorView(), diary.getString(R.string.log_activity)).performClick();
        assertTrue(shadowOf(diary).getNextStartedActivity().getComponent().getClassName().endsWith("ActivityBrowserActivity"));
    }

    @Test
    public void everyTabShowsOneTitleBarWithTheMenu() throws Exception {
        // A member without a club: the club and Me tabs have no bar of their own, nor has My plan
        // then (its bar gives way to the habits header); Explore has its own.
        HomeActivity home = (HomeActivity) AccessTest.signUpToHome("tab@example.org", "secret-1");
        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        // Each tab is checked in turn, so the count is tested for every tab the navigation shows.
        for (int tab = 0; tab < tabs.getItemsCount(); tab++) {
            tabs.getChildAt(tab).performClick();
            // Idling the main looper runs the pending fragment switch, so the toolbars counted are
            // those of the tab just chosen.
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            // The tab's title is the failure message, so a failing assertion names the tab that
            // showed zero or two bars.
            assertEquals(tabs.getItem(tab).getTitle(home), 1, shownTitleBars(home.getWindow().getDecorView()));
            // Every tab must also reach the settings screen through the home menu, which shows
            // that the one visible bar carries the menu.
            assertTrue(AppStartTest.openFromHomeMenu(home, R.string.settings).getClass().getName().endsWith("SettingsActivity"));
        }
    }

    /**
     * Counts the toolbars below the view that are shown and have some visible area on screen.
     */
    private static int shownTitleBars(View view) {
        // A toolbar counts once and is not searched further, so a toolbar nested inside another is
        // not counted separately.
        if (view instanceof androidx.appcompat.widget.Toolbar) {
            return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect()) ? 1 : 0;
        }
        int bars = 0;
        // A view that is not a group ends the loop at once and adds nothing.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            bars += shownTitleBars(((android.view.ViewGroup) view).getChildAt(i));
        }
        return bars;
    }

    @Test
    public void clubFinderSearchOffersTheClubsServicesAndTakesTheCheckedOnes() throws Exception {
        // The last argument marks whether the club offers the service now; squash is seeded as not
        // offered.
        HomeRoutes.of(server).addClubService(CLUB_ID, "sauna", "sauna.png", "Sauna", true);
        HomeRoutes.of(server).addClubService(CLUB_ID, "pool", "pool.png", "Pool", true);
        // Squash is the control case that the dialog must leave out.
        HomeRoutes.of(server).addClubService(CLUB_ID, "squash", "squash.png", "Squash", false);
        HomeActivity home = joinAndOpenHome("abe@example.org");
        // The club finder opens from the home menu.
        PrideRelActivity finder = (PrideRelActivity) AppStartTest.openFromHomeMenu(home, R.string.club_finder_title);

        // The search menu item opens a dialog that loads the services, so the test waits for a
        // known service to show.
        shadowOf(finder).clickMenuItem(R.id.search);
        AccessTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppStartTest.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Sauna"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        // Only the services the club offers now; none checked, as the finder looks for none yet.
        assertTrue(!AppStartTest.visibleTexts(window).contains("Squash"));
        assertTrue(!checkBox(window, "Pool").isChecked());
        // Only Sauna is checked; Pool stays unchecked, so the result below must hold sauna alone.
        checkBox(window, "Sauna").performClick();
        ((android.widget.EditText) window.findViewById(R.id.search_field)).setText("Utrecht");
        // The positive button hands the query and the checked services to the finder.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finder takes the search on the main looper.
        AccessTest.waitFor(() -> "Utrecht".equals(finder.getQuery()));
        // The finder keeps the service id "sauna", not the shown label "Sauna".
        assertEquals(java.util.Arrays.asList("sauna"), finder.getServiceIds());
    }

    /** The check box under the view that shows the text. */
    static android.widget.CheckBox checkBox(View view, String text) {
        // contentEquals compares the CheckBox's CharSequence text character by character, whatever
        // type it is stored as.
        if (view instanceof android.widget.CheckBox && text.contentEquals(((android.widget.CheckBox) view).getText())) {
            return (android.widget.CheckBox) view;
        }
        // Searches depth-first in child order and returns the first match.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.CheckBox found = checkBox(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no check box shows the text; the callers then fail on the null.
        return null;
    }

    /** The "show all" of the search results' header that names the category. */
    static View showAll(Activity search, String category) {
        // Only rows on screen are searched, because a RecyclerView keeps children just for the
        // bound rows.
        RecyclerView list = search.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View action = list.getChildAt(i).findViewById(R.id.top_action_text);
            // A row counts when it has the show-all action and names the category somewhere in its
            // texts.
            if (action != null && AppStartTest.visibleTexts(list.getChildAt(i)).contains(category)) {
                return action;
            }
        }
        // Failing with the category name makes a missing header easy to spot.
        throw new AssertionError("no header names " + category);
    }

    @Test
    public void exploreSearchFindsActivitiesAndWorkoutsAndOpensThemOrTheirBrowsers() throws Exception {
        // Both the activity and the plan's name contain "squat", so one query finds one result of
        // each kind.
        ActivityRoutes.of(server).addDefinition(ActivityScreens.definition(612, "Goblet squat", 1, null, null, "legs_glutes"));
        WorkoutsRoutes.of(server).addPlanDefinition(null, "Squat week", 3, 1, false, new long[]{612});
        HomeActivity home = joinAndOpenHome("wes@example.org", true);
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        // The search bar appears once the Explore tab's view is there.
        AccessTest.waitFor(() -> home.findViewById(R.id.search_bar) != null);
        home.findViewById(R.id.search_bar).performClick();
        // The search screen is built from the intent the bar's click started.
        ExploreSearchActivity search = Robolectric.buildActivity(ExploreSearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ((FixedSearchBar) search.findViewById(R.id.search_bar)).setInput("squat");
        // The results load asynchronously after input, so the test waits for both kinds to show.
        AccessTest.waitFor(() -> texts(search).contains("Goblet squat") && texts(search).contains("Squat week"));

        // Tapping a result opens that activity's detail screen.
        clickable(search.findViewById(R.id.list), "Goblet squat").performClick();
        assertTrue(shadowOf(search).getNextStartedActivity().getComponent().getClassName().endsWith("ActivityDetailActivity"));
        // A category's "show all" opens its browser with the query.
        showAll(search, search.getString(R.string.activities)).performClick();
        Intent activities = shadowOf(search).getNextStartedActivity();
        assertTrue(activities.getComponent().getClassName().endsWith("ActivityBrowserActivity"));
        // The browser gets the query under extra_prefilled_query, so it opens already filtered by
        // "squat".
        assertEquals("squat", activities.getStringExtra("extra_prefilled_query"));
        showAll(search, search.getString(R.string.workouts)).performClick();
        Intent workouts = shadowOf(search).getNextStartedActivity();
        assertTrue(workouts.getComponent().getClassName().endsWith("WorkoutActivity"));
        assertEquals("squat", workouts.getStringExtra("extra_prefilled_query"));
        // A query that finds nothing names itself in the empty state.
        ((FixedSearchBar) search.findViewById(R.id.search_bar)).setInput("zumba");
        // The empty-state string is formatted with the query, so "zumba" must appear in it.
        AccessTest.waitFor(() -> texts(search).contains(search.getString(R.string.explore_search_query_not_found, "zumba")));
    }
}
