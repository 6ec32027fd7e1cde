/*
 * Checks that picking a phone contact pre-fills a new client. A test ContentProvider registered
 * under the contacts authority answers the app's lookups for contact 7. The test opens the coach
 * home with no clients and chooses the second add option. It confirms that an ACTION_PICK was
 * started for a result, then hands back the URI of contact 7. Once the main looper has run, it
 * builds the ContactDetailsActivity that the home started and reads the e-mail and phone fields.
 */
package app.client;

import static app.coach.CoachTestSetup.openHome;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.coach.CoachTestSetup;
import app.elritec.contact.ContactDetailsActivity;
import velrato.android.virtuagym.pro.vondelgym.R;

/** A coach adds a client from the phone's contacts: the picked contact fills in the new client's details. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickTest {

    /**
     * Signs a coach up before each test and stops the backend after it.
     */
    @Rule
    public final CoachTestSetup coach = new CoachTestSetup();

    /** The phone's contacts as the test sets them: contact 7, with an e-mail address and a mobile number. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so its column names are the ones the app
            // asks for. Each row holds one value, so every query must ask for exactly one column,
            // or MatrixCursor.addRow rejects the row.
            MatrixCursor cursor = new MatrixCursor(projection);
            String path = uri.getPath();
            if (path.startsWith("/contacts/")) {
                cursor.addRow(new Object[]{String.valueOf(ContentUris.parseId(uri))});
            } else if ("7".equals(args[0])) {
                // A path ending in /emails gets the address, and any other path, such as the phone
                // lookup, gets the number.
                cursor.addRow(new Object[]{path.endsWith("/emails") ? "ann@example.org" : "0612345678"});
            }
            return cursor;
        }

        /**
         * The rest of ContentProvider is abstract. These stubs only satisfy it.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPickedContactFillsInTheNewClientsDetails() throws Exception {
        // Registers the provider under ContactsContract.AUTHORITY, so the app's resolver queries
        // for contacts reach PhoneContacts.
        Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY);
        // 0 waits for the home's client list to show no clients.
        Activity home = openHome(0);
        // The extended button opens the add choice. Position 1 is the contacts entry, and position
        // 0 is "New client".
        home.findViewById(R.id.fab_extended).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);

        // The pick was started for a result, so the shadow records it with its intent.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
        // Runs the work posted on the main thread after the result, so the contact details screen
        // has been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ContactDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Built from the recorded intent, so it carries whatever the home put in for the picked
        // contact.
        Activity contact = Robolectric.buildActivity(ContactDetailsActivity.class, open).setup().get();
        assertEquals("ann@example.org", ((EditText) contact.findViewById(R.id.email_field)).getText().toString());
        assertEquals("0612345678", ((EditText) contact.findViewById(R.id.phone_number)).getText().toString());
    }
}
