/*
 * A Robolectric test that selects the seeded client on the coach home and uploads a small bitmap
 * through ImageUploadRequester. The upload result is passed to ImageUploadFunc, whose dependencies
 * are wired by hand with a session store and a data mapper. The test blocks until the chain emits
 * true. It then reads the client's row to check that the stored picture name is an image the
 * server received and that the row is marked dirty.
 */
package coach.client.upload;

import static app.coach.CoachTestSetup.COACH;
import static app.coach.CoachTestSetup.clientList;
import static app.coach.CoachTestSetup.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;
import android.graphics.Bitmap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.coach.CoachTestSetup;
import app.elritec.data.ElriTecDataMapper;
import app.elritec.data.SessionStore;
import backend.SocialRoutes;
import rx.Single;
import user.profile.api.image.ImageUploadRequester;
import velrato.android.virtuagym.Virtuagym;

/** A photo uploaded for the selected client is stored on the client's row, marked as changed here. */
@RunWith(RobolectricTestRunner.class)
public class ClientPhotoUploadTest {

    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void theUploadedPhotosFileNameIsSavedOnTheSelectedClient() throws Exception {
        coach.addAda();
        // Tapping the first client selects it, and the photo is then saved on that client.
        clientList(openHome(1)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The dependencies are set through their fields instead of by injection.
        ElriTecSaveDependencies dependencies = new ElriTecSaveDependencies();
        dependencies.elriTecRepository = new SessionStore();
        dependencies.elriTecDataMapper = new ElriTecDataMapper();

        // An 8x8 bitmap is enough to go through the upload, and the upload result feeds
        // ImageUploadFunc through flatMap.
        Single saved = new ImageUploadRequester().upload(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                .flatMap(new ImageUploadFunc(dependencies));
        // toBlocking waits on this thread for the chain to finish and yields its single value.
        assertEquals(true, saved.toBlocking().value());

        try (Cursor row = Virtuagym.db.getReadableDatabase().rawQuery("SELECT picture, dirty FROM client WHERE email = ?",
                new String[]{"ada@example.org"})) {
            row.moveToFirst();
            // The picture column holds a name under which the server has the uploaded image for
            // the coach.
            assertNotNull(SocialRoutes.of(coach.server).uploadedImage(COACH, row.getString(0)));
            // dirty = 1 marks the row as changed locally.
            assertEquals(1, row.getInt(1));
        }
    }
}
