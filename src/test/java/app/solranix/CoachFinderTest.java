/*
 * Drives the coach finder screen against the home test servers. Before each test the member joins
 * a club whose features switch the finder on; each test then adds coaches through the coach
 * routes, opens the finder from the home menu with openFinder, and checks the list, the intent a
 * tapped coach starts, or the connect and disconnect buttons as seen by the server. The third test
 * holds the lock of the routes object while it opens, pauses and resumes the finder, and waits for
 * the list only after releasing it.
 */
package app.solranix;

import static app.access.AccessTest.waitFor;
import static app.coach.CoachTestSetup.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.settings.App;
import app.start.AppStartTest;
import backend.AccountRoutes;
import backend.CoachRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachdetail.view.CoachDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.solranix.coachoverview.view.CoachOverviewActivity;

/**
 * A member of a club with the coach finder opens it from the home menu: it lists the coaches of the
 * member's club, marks the one the member is connected with, and a tapped coach
 * opens the coach's detail with the connected coaches.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachFinderTest {

    /**
     * The signed-up account, which is also added as Anna's client and is the address expected in
     * her client list after connecting.
     */
    private static final String MEMBER = "mia@example.org";

    @Rule
    public final HomeServers servers = new HomeServers();

    /**
     * Coach routes over the backend; the third test also uses this object as a lock.
     */
    private CoachRoutes routes;

    /**
     * The home screen that openFinder taps the menu of.
     */
    private Activity home;

    /** The member joins the app's club, whose features switch the coach finder on. */
    @Before
    public void signUp() throws Exception {
        routes = CoachRoutes.of(servers.backend);
        // The club must be registered with the switched-on feature before the member joins, so the
        // joined club's features include the finder; the features object is HomeServers.switches()
        // with one switch added.
        AccountRoutes.of(servers.backend).addClub(HomeScreenTest.CLUB_ID, new JSONObject().put("features", HomeServers.switches().put("enable_coach_finder", true)));
        home = HomeScreenTest.joinAndOpenHome(MEMBER);
    }

    /**
     * The home menu opens the finder. The finder opens a coach with the status bar's background as
     * a shared element; Robolectric's window draws none, so the test gives it the one a device's
     * window has.
     */
    private Activity openFinder() throws Exception {
        // Fails unless the home title bar offers the item, and builds the activity the tap
        // started.
        Activity finder = AppStartTest.openFromHomeMenu(home, R.string.coach_overview);
        assertEquals(CoachOverviewActivity.class, finder.getClass());
        View statusBar = new View(finder);
        // The id a shared-element transition looks up; without this view the tap on a coach would
        // have no status bar background to share.
        statusBar.setId(android.R.id.statusBarBackground);
        ((android.view.ViewGroup) finder.getWindow().getDecorView()).addView(statusBar);
        return finder;
    }

    @Test
    public void theFinderListsTheClubsCoachesAndOpensOne() throws Exception {
        // The coaches must belong to the member's primary club for the finder to list them.
        long club = App.settings.getPrimaryClubId();
        // Anna's id is kept to compare with the detail intent's extra; products are given as name
        // and price, shown on the detail as "Intro session" and "€ 25,00".
        long anna = routes.addCoach("anna@example.org", club, "Anna", "Berg", "Personal trainer", "Ten years of coaching.",
                Arrays.asList("yoga", "running"), Arrays.asList("Intro session:25", "Ten sessions:200"));
        // Carl has no bio, specialities or products and no clients, so his row must show no
        // checkmark.
        routes.addCoach("carl@example.org", club, "Carl", "Dahl", "Nutrition coach", null,
                Collections.emptyList(), Collections.emptyList());
        // Makes the member Anna's client, the connection the checkmark and the intent's extra both
        // reflect.
        routes.addClient("anna@example.org", club, MEMBER, "Mia", "Member");

        Activity finder = openFinder();
        RecyclerView coaches = finder.findViewById(R.id.coach_list);
        waitFor(() -> coaches.getAdapter().getItemCount() == 2 && texts(finder).containsAll(
                Arrays.asList("Anna Berg", "Personal trainer", "Carl Dahl", "Nutrition coach")));
        // Row 0 is taken to be Anna and row 1 Carl, the order the coaches were added.
        assertEquals(View.VISIBLE, coaches.getChildAt(0).findViewById(R.id.connected_with_coach_checkmark).getVisibility());
        assertEquals(View.GONE, coaches.getChildAt(1).findViewById(R.id.connected_with_coach_checkmark).getVisibility());

        coaches.getChildAt(0).performClick();
        Intent detail = shadowOf(finder).getNextStartedActivity();
        assertEquals(CoachDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra holds only Anna's id because she is the only coach the member is connected
        // with.
        assertEquals(Collections.singletonList(anna), detail.getSerializableExtra("extra_connected_coach_ids"));
    }

    @Test
    public void theCoachsDetailShowsTheProductsAndConnectsAndDisconnects() throws Exception {
        long club = App.settings.getPrimaryClubId();
        routes.addCoach("anna@example.org", club, "Anna", "Berg", "Personal trainer", "Ten years of coaching.",
                Arrays.asList("yoga"), Arrays.asList("Ten sessions:200", "Intro session:25"));
        Activity finder = openFinder();
        RecyclerView coaches = finder.findViewById(R.id.coach_list);
        // The child count check makes sure the row is laid out before it is clicked.
        waitFor(() -> coaches.getAdapter().getItemCount() == 1 && coaches.getChildCount() == 1);
        coaches.getChildAt(0).performClick();

        // Builds and sets up the detail from the exact intent the tap started, so its extras are
        // the ones the finder sent.
        Activity detail = Robolectric.buildActivity(CoachDetailActivity.class, shadowOf(finder).getNextStartedActivity()).setup().get();
        // The products were added in the other order; containsAll checks only that both show.
        waitFor(() -> texts(detail).containsAll(Arrays.asList("Anna Berg", "Ten years of coaching.", "Products and pricing",
                "Intro session", "€ 25,00", "Ten sessions", "€ 200,00")));
        // Unconnected, the detail hides its checkmark as INVISIBLE, where the list uses GONE.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.connected_with_coach_checkmark).getVisibility());

        detail.findViewById(R.id.connect_button).performClick();
        waitFor(() -> detail.findViewById(R.id.disconnect_button).isShown());
        // The server now lists the member, and only the member, as Anna's client.
        assertEquals(Collections.singletonList(MEMBER), routes.clientEmails("anna@example.org"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.connected_with_coach_checkmark).getVisibility());

        detail.findViewById(R.id.disconnect_button).performClick();
        waitFor(() -> detail.findViewById(R.id.connect_button).isShown());
        // Disconnecting empties Anna's client list on the server.
        assertEquals(Collections.emptyList(), routes.clientEmails("anna@example.org"));
    }
    @Test
    public void theFinderLeftWhileItLoadsShowsTheCoachesOnReturn() throws Exception {
        // Added before the lock is taken, so only the loading of the list happens under it.
        routes.addCoach("anna@example.org", App.settings.getPrimaryClubId(), "Anna", "Berg", "Personal trainer", null,
                Collections.emptyList(), Collections.emptyList());
        Activity finder;
        // the club's coaches come only after the member has left the finder and come back
        synchronized (routes) {
            finder = openFinder();
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(finder);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(finder);
        }
        // Runs after the lock is released, so the coaches can now reach the resumed finder.
        waitFor(() -> texts(finder).contains("Anna Berg"));
    }
}
