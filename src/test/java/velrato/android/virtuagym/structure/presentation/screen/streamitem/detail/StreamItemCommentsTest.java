package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.db.rentator.RentaTorTable;
import app.explore.events.AppNavigator;
import app.rentator.RentaTor;
import app.rentator.RentaTorMapper;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.stream.model.StreamItem;
import backend.ClubBackendServer;
import velrato.android.common.structure.domain.db.rentator.RentaTorRepository;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view.StreamItemDetailActivity;

/**
 * A comment posted on a stored update's detail screen is stored by the club backend and shown, there
 * and when the screen opens again, where liking it stores the like.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamItemCommentsTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    private static Activity openDetail(Activity from, StreamItem item) {
        AppNavigator navigator = new AppNavigator();
        navigator.activity = from;
        navigator.openStreamItemDetail(item);
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(StreamItemDetailActivity.class, next).setup().get();
    }

    /** Whether the list (the update and its comments) shows the text. */
    private static boolean shows(Activity activity, String text) {
        return AppStartTest.visibleTexts(activity.findViewById(R.id.list)).contains(text);
    }

    @Test
    public void postedCommentIsStoredShownAndLiked() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AccessTest.signUp("ann@example.org", "secret-1");
        ContentValues values = new ContentValues();
        values.put(RentaTorTable.STREAM_TYPE, RentaTor.RentaTorType.CLUB.getId());
        values.put(RentaTorTable.UPDATE_ID, 7001);
        values.put(RentaTorTable.USER_AVATAR, "");
        values.put(RentaTorTable.USER_ID, 12);
        values.put(RentaTorTable.NR_COMMENTS, 0);
        values.put(RentaTorTable.NR_LIKES, 0);
        values.put(RentaTorTable.USER_LIKED, 0);
        values.put(RentaTorTable.TIMESTAMP, 1700000000);
        values.put(RentaTorTable.MESSAGE_ID, 0);
        values.put(RentaTorTable.UPDATE_ORDER, 1);
        values.put(RentaTorTable.USER_DISPLAYNAME, "Anna");
        values.put(RentaTorTable.MESSAGE, "Morning class was great");
        values.put(RentaTorTable.COMMENTS_ALLOWED, 1);
        long rowId = Virtuagym.db.getWritableDatabase().insertOrThrow(RentaTorTable.TABLE, null, values);
        RentaTorRepository repository = new RentaTorRepository();
        repository.mapper = new RentaTorMapper();
        StreamItem item = new StreamItem(repository.findById((int) rowId).toBlocking().single(), false, true, true, true);

        Activity detail = openDetail(access, item);
        ((EditText) detail.findViewById(R.id.send_comment_text)).setText("See you there");
        detail.findViewById(R.id.send_comment_button).performClick();
        AccessTest.waitFor(() -> shows(detail, "See you there"));
        assertEquals("See you there", server.findComments("social_update", 7001).get(0).optString("message"));

        Activity again = openDetail(access, item);
        AccessTest.waitFor(() -> shows(again, "See you there"));
        assertTrue(shows(again, "Morning class was great"));

        again.findViewById(R.id.like_touch_area).performClick();
        AccessTest.waitFor(() -> server.findComments("social_update", 7001).get(0).optInt("nr_likes") == 1);
    }
}
