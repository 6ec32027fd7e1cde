/*
 * Exercises the post composer opened from the home menu in three ways. Each test starts a backend
 * and signs a member up. The send helper types the message, presses send and waits until the
 * composer starts another activity, which marks the post as sent. The tests then read the
 * backend's social routes to find the post on the member's own timeline, on a followed member's
 * timeline chosen through the member picker, or with a picked image uploaded alongside it.
 */
package app.cytalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import app.social.search.SocialSearchTest;
import backend.SocialRoutes;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.cytalix.view.CytaLixActivity;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.UserProfileActivity;
import velrato.android.virtuagym.structure.presentation.screen.socialsearch._page.user.view.SearchUsersActivity;

/** The composer the home screen's menu opens puts a post on the member's own timeline, or on a followed member's picked for it, with a picked picture uploaded first. */
@RunWith(RobolectricTestRunner.class)
public class WritePostTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // Prefs.debugBuild is static and outlives the test, so it is reset before the server
        // stops.
        Prefs.debugBuild = false;
        server.stop();
    }

    private static CytaLixActivity openComposer(Activity home) throws Exception {
        return (CytaLixActivity) AppStartTest.openFromHomeMenu(home, R.string.cytalix_title);
    }

    /**
     * The next started activity is the composer's sign that sending ended; callers read the
     * backend right after this returns without waiting again.
     */
    private static void send(CytaLixActivity composer, String text) throws InterruptedException {
        ((EditText) composer.findViewById(R.id.post_message_text)).setText(text);
        composer.findViewById(R.id.post_send_button).performClick();
        AccessTest.waitFor(() -> shadowOf(composer).peekNextStartedActivity() != null);
    }

    @Test
    public void aPostGoesOnTheOwnTimelineAndTheOwnProfileShowsIt() throws Exception {
        server = AppStartTest.startBackend();
        Activity home = AccessTest.signUpToHome("ann@example.org", "secret-1");
        CytaLixActivity composer = openComposer(home);
        send(composer, "First run of the year");

        // Posting to the own timeline ends with the composer starting the current user's profile
        // and finishing.
        Intent profile = shadowOf(composer).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(App.settings.getUserId(), profile.getIntExtra("extra_user_id", 0));
        assertTrue(composer.isFinishing());
        // get(0) is the only post here, since one was sent.
        assertEquals("First run of the year", SocialRoutes.of(server).postsOf("ann@example.org").get(0).getString("message"));
        Activity own = Robolectric.buildActivity(UserProfileActivity.class, profile).setup().get();
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(own.findViewById(R.id.list)).contains("First run of the year"));
    }

    @Test
    public void aPostGoesOnTheTimelineOfAFollowedMemberPickedForIt() throws Exception {
        server = AppStartTest.startBackend();
        server.addAccount("bob@example.org", "pw", "Bob Baker");
        server.addAccount("bea@example.org", "pw", "Bea Berg");
        Activity home = AccessTest.signUpToHome("ann@example.org", "secret-1");
        // The follow is added once sign-up has created the account; the picker must then list the
        // followed member only, not the other added account.
        server.follow("ann@example.org", "bea@example.org");
        CytaLixActivity composer = openComposer(home);
        composer.findViewById(R.id.post_to_member_button).performClick();
        Intent pick = shadowOf(composer).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(SearchUsersActivity.class, pick).setup().get();
        AccessTest.waitFor(() -> SocialSearchTest.shown(picker).equals(Collections.singletonList("Bea Berg")));
        SocialSearchTest.members(picker).getChildAt(0).performClick();
        AccessTest.waitFor(picker::isFinishing);
        // The picker's recorded result code and intent are delivered to the composer under the
        // pick intent, as Android would on return.
        shadowOf(composer).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The action bar title switches to the picked member's name, showing which timeline the
        // composer now posts to.
        assertEquals("Bea Berg", composer.getSupportActionBar().getTitle().toString());

        send(composer, "Well run, Bea");
        JSONObject post = SocialRoutes.of(server).postsOf("bea@example.org").get(0);
        assertEquals("Well run, Bea", post.getString("message"));
        // The post sits on the picked member's timeline, but its user_id is the signed-up
        // author's.
        assertEquals(App.settings.getUserId(), post.getInt("user_id"));
    }

    @Test
    public void aPickedPictureIsUploadedAndGoesWithThePost() throws Exception {
        server = AppStartTest.startBackend();
        Activity home = AccessTest.signUpToHome("ann@example.org", "secret-1");
        CytaLixActivity composer = openComposer(home);
        composer.findViewById(R.id.post_add_picture_button).performClick();
        Intent picker = shadowOf(composer).getNextStartedActivity();
        // Adding a picture must start a system content picker (ACTION_GET_CONTENT), whose result
        // is faked below.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed to PNG gives real image bytes for the composer to read and
        // upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/5");
        // Registering the stream makes the content resolver return those bytes for the picked URI.
        shadowOf(composer.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(composer).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        // The preview becomes visible once the picked image has been read.
        assertEquals(View.VISIBLE, composer.findViewById(R.id.post_image_preview).getVisibility());

        send(composer, "The view after the run");
        JSONObject post = SocialRoutes.of(server).postsOf("ann@example.org").get(0);
        assertEquals("The view after the run", post.getString("message"));
        // The post's image field must name an upload the backend holds for the author, so the post
        // refers to the uploaded picture.
        assertNotNull(SocialRoutes.of(server).uploadedImage("ann@example.org", post.getString("image")));
    }
}
