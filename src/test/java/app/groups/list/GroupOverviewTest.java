package app.groups.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import app.access.AccessTest;
import app.group.Group;
import app.group.GroupTestSetUp;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.membersearch.view.GroupMembersActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;

/** The group overview (opened from the Me tab's community groups card) lists the member's joined groups (after its joined-groups sync) above the club's other groups. */
@RunWith(RobolectricTestRunner.class)
public class GroupOverviewTest {

    private GroupTestSetUp setUp;

    @After
    public void stopServer() throws Exception {
        setUp.stop();
    }

    @Test
    public void overviewShowsJoinedThenOtherGroupsAndOpensATappedGroup() throws Exception {
        setUp = new GroupTestSetUp();
        ClubBackendServer server = setUp.server;
        server.addGroup("Evening runners", "gus@example.org", "bob@example.org");
        int swimmers = server.addGroup("Morning swimmers", "bob@example.org");

        GroupOverviewActivity overview = setUp.openGroupOverview();
        View list = overview.findViewById(R.id.list);
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(list).equals(
                Arrays.asList("Joined", "Evening runners", "Other", "Morning swimmers")));

        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.group_name);
            if (name != null && name.getText().toString().equals("Morning swimmers")) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent detail = shadowOf(overview).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(swimmers, detail.getIntExtra(GroupDetailActivity.EXTRA_GROUP_ID, 0));
    }

    @Test
    public void membersScreenListsTheGroupsMembersLeavingOutTheMemberWhereTheGroupSaysSo() throws Exception {
        setUp = new GroupTestSetUp();
        ClubBackendServer server = setUp.server;
        Activity access = setUp.home;
        int runners = server.addGroup("Evening runners", "gus@example.org", "bob@example.org");
        Group group = new Group(runners, "Evening runners", "", "en", true, true, true, 2, true, false, null, null, null);

        Activity members = Robolectric.buildActivity(GroupMembersActivity.class, GroupMembersActivity.createIntent(access, group)).setup().get();
        View list = members.findViewById(R.id.list);
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(list).size() == 2 && AppStartTest.visibleTexts(list).contains("Bob Baker"));

        group.showOthersOnly = true;
        Activity others = Robolectric.buildActivity(GroupMembersActivity.class, GroupMembersActivity.createIntent(access, group)).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(others.findViewById(R.id.list)).contains("Bob Baker"));
        assertEquals(Collections.singletonList("Bob Baker"), AppStartTest.visibleTexts(others.findViewById(R.id.list)));
    }
}
