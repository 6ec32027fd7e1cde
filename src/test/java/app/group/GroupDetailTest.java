package app.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.explore.events.AppNavigator;
import app.res.ids.ViewIds;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.SocialRoutes;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;

/** The group detail shows the group's description and its members' pictures, which open the members screen. */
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
        Activity access = setUp.access;
        int runners = server.addGroup("Evening runners", "gus@example.org", "bob@example.org");
        SocialRoutes.of(server).describeGroup(runners, "We run along the river at seven");

        AppNavigator navigator = new AppNavigator();
        navigator.activity = access;
        navigator.openGroupDetail(runners);
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                shadowOf(access).getNextStartedActivity()).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(detail.findViewById(ViewIds.list)).contains("We run along the river at seven"));
        assertEquals("Evening runners", detail.getSupportActionBar().getTitle().toString());

        LinearLayout pictures = detail.findViewById(ViewIds.profile_image_items);
        int shown = 0;
        for (int i = 0; i < pictures.getChildCount(); i++) {
            shown += pictures.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(2, shown);
        pictures.performClick();
        Intent members = shadowOf(detail).getNextStartedActivity();
        assertEquals(GroupMembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals(runners, ((Group) members.getSerializableExtra("extra_remote")).id);
    }
}
