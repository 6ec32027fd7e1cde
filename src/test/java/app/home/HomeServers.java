package app.home;

import java.net.InetAddress;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import app.settings.Prefs;
import app.start.AppStartTest;
import backend.AccountRoutes;
import backend.ClubBackendServer;
import backend.PublicAddressServer;

/** The home screen tests' servers: the backend stand-in and the public address service the join asks through the proxy. */
public class HomeServers extends ExternalResource {

    public ClubBackendServer backend;
    private PublicAddressServer addressService;

    @Override
    protected void before() throws Throwable {
        backend = AppStartTest.startBackend();
        // The club the tests join switches on what its members use (as the app's defaults do), as the login sync stores it.
        AccountRoutes.of(backend).addClub(HomeScreenTest.CLUB_ID, new JSONObject().put("features", switches()));
        addressService = new PublicAddressServer();
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostName());
        System.setProperty("http.proxyPort", String.valueOf(addressService.getPort()));
    }

    /** The switches of the app's defaults that a club member gets: all on but habits. */
    public static JSONObject switches() throws Exception {
        JSONObject switches = new JSONObject();
        for (String feature : new String[]{"qrcodes", "community", "challenges", "progress_tracker", "activity_calendar",
                "club_plans", "platform_plans", "plan_creation", "nutrition", "schedule"}) {
            switches.put("enable_" + feature, true);
        }
        return switches;
    }

    @Override
    protected void after() {
        // The home screen leaves its sync subscription (the app's static sync bus) only when it pauses.
        if (HomeScreenTest.homeController != null) {
            HomeScreenTest.homeController.pause();
            HomeScreenTest.homeController = null;
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        Prefs.debugBuild = false;
        addressService.stop();
        backend.stop();
    }
}
