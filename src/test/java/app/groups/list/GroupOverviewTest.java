/*
 * Opens the group overview through GroupTestSetUp and checks two things. First, joined groups are
 * listed under a "Joined" header above the club's other groups under "Other", and a tapped group
 * opens its detail by id. Second, the members screen lists the group's members, and with the
 * group's showOthersOnly flag set it leaves the signed-up member out. tapGroup clicks rows by the
 * name shown in their group_name view. The @After method stops the setup's server after waiting
 * for its syncs.
 */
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
import app.res.ids.ViewIds;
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
        // The whole visible text list must match in this order, so a group under the wrong header
        // or an extra row fails the wait.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(list).equals(
                Arrays.asList("Joined", "Evening runners", "Other", "Morning swimmers")));

        tapGroup(overview, "Morning swimmers");
        Intent detail = shadowOf(overview).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail gets the group id as an int extra; the default 0 would not match a created
        // group.
        assertEquals(swimmers, detail.getIntExtra(GroupDetailActivity.EXTRA_GROUP_ID, 0));
    }

    @Test
    public void membersScreenListsTheGroupsMembersLeavingOutTheMemberWhereTheGroupSaysSo() throws Exception {
        setUp = new GroupTestSetUp();
        ClubBackendServer server = setUp.server;
        int runners = server.addGroup("Evening runners", "gus@example.org", "bob@example.org");

        // the group's detail (a tap on the overview), whose member pictures open the members screen
        GroupOverviewActivity overview = setUp.openGroupOverview();
        // tapGroup only clicks rows already in the list, so the wait for the row comes first.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(overview.findViewById(R.id.list)).contains("Evening runners"));
        tapGroup(overview, "Evening runners");
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
        // The pictures view may not exist yet, hence the null check; a visible first picture shows
        // that the members have loaded.
        AccessTest.waitFor(() -> detail.findViewById(ViewIds.profile_image_items) != null
                && ((ViewGroup) detail.findViewById(ViewIds.profile_image_items)).getChildAt(0).getVisibility() == View.VISIBLE);
        detail.findViewById(ViewIds.profile_image_items).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        Activity members = Robolectric.buildActivity(GroupMembersActivity.class, opened).setup().get();
        View list = members.findViewById(R.id.list);
        // Both members of the group are listed: exactly two texts, one of them the other account's
        // name.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(list).size() == 2 && AppStartTest.visibleTexts(list).contains("Bob Baker"));

        // No code of the app sets the group's others-only flag that the members screen reads: the tapped group with it set.
        Group group = (Group) opened.getSerializableExtra("extra_remote");
        assertEquals(runners, group.id);
        // The flag is set on the deserialized copy and sent in a copy of the opened intent with
        // the extra replaced, so the first members screen is untouched.
        group.showOthersOnly = true;
        Activity others = Robolectric.buildActivity(GroupMembersActivity.class, new Intent(opened).putExtra("extra_remote", group)).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(others.findViewById(R.id.list)).contains("Bob Baker"));
        // Only the other member is left, so the member whose account is signed in is left out.
        assertEquals(Collections.singletonList("Bob Baker"), AppStartTest.visibleTexts(others.findViewById(R.id.list)));
    }

    /** Taps the overview's row of the group with this name. */
    private static void tapGroup(Activity overview, String group) {
        ViewGroup rows = overview.findViewById(R.id.list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.group_name);
            if (name != null && name.getText().toString().equals(group)) {
                rows.getChildAt(i).performClick();
            }
        }
    }
}
