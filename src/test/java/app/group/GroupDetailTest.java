/*
 * Taps a group on the overview and builds the detail screen from the started intent. It checks the
 * group's description, the action bar title, one visible picture per member, and that tapping the
 * pictures starts the members screen for the same group. GroupTestSetUp starts the server, adds a
 * second account and signs up. Its stop, run after the test, waits for syncs and stops the server.
 */
package app.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.res.ids.ViewIds;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.SocialRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;

/** The group detail (a group tapped on the overview) shows the group's description and its members' pictures, which open the members screen. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailTest {

    private GroupTestSetUp setUp;

    @After
    public void stopServer() throws Exception {
        setUp.stop();
    }

    @Test
    public void headerShowsDescriptionAndMemberPicturesThatOpenTheMembers() throws Exception {
        setUp = new GroupTestSetUp();
        ClubBackendServer server = setUp.server;
        // addGroup returns the new group's id; the two emails make both accounts its members.
        int runners = server.addGroup("Evening runners", "gus@example.org", "bob@example.org");
        SocialRoutes.of(server).describeGroup(runners, "We run along the river at seven");

        GroupOverviewActivity overview = setUp.openGroupOverview();
        ViewGroup rows = overview.findViewById(R.id.list);
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(rows).contains("Evening runners"));
        // Rows without a group_name view are skipped by the null check, and every row with a
        // matching name is clicked.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.group_name);
            if (name != null && name.getText().toString().equals("Evening runners")) {
                rows.getChildAt(i).performClick();
            }
        }
        // Robolectric only records the started intent, so the detail activity is built and set up
        // from it here.
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(detail.findViewById(ViewIds.list)).contains("We run along the river at seven"));
        assertEquals("Evening runners", detail.getSupportActionBar().getTitle().toString());

        LinearLayout pictures = detail.findViewById(ViewIds.profile_image_items);
        // Only visible picture slots are counted; the group's two members give 2.
        int shown = 0;
        for (int i = 0; i < pictures.getChildCount(); i++) {
            shown += pictures.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(2, shown);
        pictures.performClick();
        Intent members = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupMembersActivity.class.getName(), members.getComponent().getClassName());
        // The members screen receives the whole Group, serialized under "extra_remote", whose id
        // must match the tapped group.
        assertEquals(runners, ((Group) members.getSerializableExtra("extra_remote")).id);
    }
}
