package app.home;

import java.net.InetAddress;

import org.junit.rules.ExternalResource;

import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.PublicAddressServer;

/** The home screen tests' servers: the backend stand-in and the public address service the join asks through the proxy. */
public class HomeServers extends ExternalResource {

    public ClubBackendServer backend;
    private PublicAddressServer addressService;

    @Override
    protected void before() throws Throwable {
        backend = AppStartTest.startBackend();
        addressService = new PublicAddressServer();
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostName());
        System.setProperty("http.proxyPort", String.valueOf(addressService.getPort()));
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
