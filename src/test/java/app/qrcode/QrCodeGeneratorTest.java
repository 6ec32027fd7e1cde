/*
 * Tests the home menu's QR code screen and its check-in cards for members signed up on the backend
 * from the HomeServers rule. The decode helper reads back what an ImageView shows, using a ZXing
 * reader. The QR test checks the code's user id and timestamp fields. The logo test catches RxJava
 * errors while the screen loads the club's logo. The card test adds a card, reopens the screen to
 * read the barcode, and then removes the card.
 */
package app.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.oned.Code39Reader;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.access.AccessTest;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.settings.App;
import app.start.AppStartTest;
import backend.AccountRoutes;
import rx.plugins.RxJavaHooks;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view.QrCodeGeneratorActivity;

/** The member's QR code screen (from the home menu) and the check-in cards, for a member signed up on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeGeneratorTest {

    /**
     * The logo test replaces the rule's default club with one that has a domain, before the member
     * joins it.
     */
    @Rule
    public final HomeServers servers = new HomeServers();

    /**
     * Copies the view's bitmap into ARGB ints, turns them into luminance, binarizes that with
     * HybridBinarizer, and decodes it with the given ZXing reader. ZXing throws NotFoundException
     * when no code is found.
     */
    static String decode(ImageView view, Reader reader) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return reader.decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void theHomeMenuShowsTheMembersCode() throws Exception {
        Activity home = AccessTest.signUpToHome("qr@example.org", "secret-1");
        Activity screen = AppStartTest.openFromHomeMenu(home, R.string.qr_code_generator_title);
        assertEquals(QrCodeGeneratorActivity.class, screen.getClass());
        // The QR text is split on ";": the first field is the member's id, and the second is a
        // time in seconds.
        String[] code = decode(screen.findViewById(R.id.qr_code), new QRCodeReader()).split(";");
        assertEquals(String.valueOf(App.settings.getUserId()), code[0]);
        // The time must lie within 60 seconds of the test's clock, so a code made during the test
        // passes, while one a minute or more away fails.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(code[1])) < 60);
    }

    @Test
    public void aClubsMemberGetsTheClubsLogoLoadedOnTheMainThread() throws Exception {
        // a club record has its domain; the app stores no club without one
        AccountRoutes.of(servers.backend).addClub(HomeScreenTest.CLUB_ID, new JSONObject().put("features", HomeServers.switches()).put("domain", "club"));
        Activity home = HomeScreenTest.joinAndOpenHome("logo@example.org");
        // The list is thread-safe because the hook may report errors from other threads.
        java.util.List<Throwable> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Saves the global RxJava error hook, so the finally block restores it and later tests
        // keep their handler.
        rx.functions.Action1<Throwable> uncaught = RxJavaHooks.getOnError();
        RxJavaHooks.setOnError(errors::add);
        try {
            QrCodeGeneratorActivity screen = (QrCodeGeneratorActivity) AppStartTest.openFromHomeMenu(home, R.string.qr_code_generator_title);
            // Waits until the screen's image loader has taken a request, which shows that the logo
            // load reached it.
            AccessTest.waitFor(() -> screen.imageLoader.lastRequest != null);
            // the image loader takes its requests on the main thread only; one made elsewhere throws
            assertEquals(java.util.Collections.emptyList(), errors);
        } finally {
            // Restoring the hook in finally runs even when the assertion fails.
            RxJavaHooks.setOnError(uncaught);
        }
    }

    @Test
    public void checkInCardIsStoredShownAsItsBarcodeAndRemoved() throws Exception {
        Activity home = AccessTest.signUpToHome("barcode@example.org", "secret-1");
        Activity cards = AppStartTest.openFromHomeMenu(home, R.string.check_in_barcode_create_title);
        ((EditText) cards.findViewById(R.id.card_number)).setText("M12345");
        ((EditText) cards.findViewById(R.id.card_name)).setText("Gym card");
        // Stores the card with the number and name typed above.
        cards.findViewById(R.id.add_card_button).performClick();

        // Stored: the screen opened again shows the card as a CODE_39 barcode to scan at the desk.
        Activity again = AppStartTest.openFromHomeMenu(home, R.string.check_in_barcode_create_title);
        // Reading the barcode with Code39Reader gives back the typed card number.
        assertEquals("M12345", decode(again.findViewById(R.id.barcode_image), new Code39Reader()));
        assertTrue(AppStartTest.visibleTexts(again.findViewById(R.id.cards)).contains("Gym card"));

        again.findViewById(R.id.remove_card).performClick();
        // Removing the card takes the barcode view out of the layout.
        assertNull(again.findViewById(R.id.barcode_image));
        // A fresh opening shows no barcode either, so the removal was stored and not only hidden.
        assertNull(AppStartTest.openFromHomeMenu(home, R.string.check_in_barcode_create_title).findViewById(R.id.barcode_image));
    }
}
