package app.group;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.robolectric.Robolectric;

import app.access.AccessTest;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;

/** The group tests' start: the stand-in with Bob Baker's account, and Gus signed up on it, on his home. */
public final class GroupTestSetUp {
    public final ClubBackendServer server;
    public final Activity home;

    public GroupTestSetUp() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        home = AccessTest.signUpToHome("gus@example.org", "secret-7");
    }

    /** Opens the group overview as a member does: the Me tab's community groups card, its last tile (all groups). */
    public GroupOverviewActivity openGroupOverview() throws Exception {
        AppStartTest.useOwnWorkManager(); // the overview's joined-groups sync runs on WorkManager
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        RecyclerView tiles = home.findViewById(R.id.community_groups).findViewById(R.id.list);
        AccessTest.waitFor(() -> tiles.getChildCount() > 0);
        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        return Robolectric.buildActivity(GroupOverviewActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    public void stop() throws Exception {
        AppStartTest.waitForSyncs();
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        Prefs.debugBuild = false;
        server.stop();
    }
}
