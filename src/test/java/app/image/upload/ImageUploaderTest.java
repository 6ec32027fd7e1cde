package app.image.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import backend.SocialRoutes;
import user.profile.api.image.ImageUploadRequester;

/** An image (a post's picture, a profile picture) is uploaded and named by the file name the server stored it under. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anUploadedImageIsStoredAndItsFileNameComesBack() throws Exception {
        server = AppStartTest.startBackend();
        AccessTest.signUp("pics@example.org", "secret-9");
        ImageUploader uploader = new ImageUploader();
        uploader.imageUploadRequester = new ImageUploadRequester();

        String filename = uploader.uploadBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).toBlocking().value();

        byte[] stored = SocialRoutes.of(server).uploadedImage("pics@example.org", filename);
        assertNotNull(filename + " is stored", stored);
        // A JPEG starts with its SOI marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{stored[0], stored[1]});
    }
}
