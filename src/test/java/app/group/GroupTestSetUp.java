package app.group;

import android.app.Activity;

import app.access.AccessTest;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;

/** The group tests' start: the stand-in with Bob Baker's account, and Gus signed up on it. */
public final class GroupTestSetUp {
    public final ClubBackendServer server;
    public final Activity access;

    public GroupTestSetUp() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        access = AccessTest.signUp("gus@example.org", "secret-7");
    }

    public void stop() throws Exception {
        AppStartTest.waitForSyncs();
        Prefs.debugBuild = false;
        server.stop();
    }
}
