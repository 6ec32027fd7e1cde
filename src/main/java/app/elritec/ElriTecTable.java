// The clients table (coaching builds): the coach's clients, the columns ElriTecMapper reads.
package app.elritec;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;

/**
 * Creates the client table and its member id index through the DatabaseCallback hooks. The IF NOT
 * EXISTS clauses leave an existing table as it is, so these statements never add a column to one.
 */
public final class ElriTecTable implements DatabaseCallback {
    /**
     * ElriTecDataMapper and DeleteByLocalId address the table through this constant.
     */
    public static final String TABLE_NAME = "client";
    /**
     * ElriTecDataMapper's name order and search spell the firstname and lastname columns out
     * literally, so a rename here has to be made there too.
     */
    public static final String FIRSTNAME = "firstname";
    public static final String LASTNAME = "lastname";

    @Override
    public void onCreate(SQLiteDatabase database) {
        // The AUTOINCREMENT _id is the local row id. member_id stays null until the server knows
        // the client. dirty, 0 by default, marks rows changed here that a download skips.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "member_id INTEGER, "
                + "user_id INTEGER, "
                + "club_id INTEGER, "
                + "length REAL, "
                + "weight REAL, "
                + "picture TEXT, "
                + FIRSTNAME + " TEXT, "
                + LASTNAME + " TEXT, "
                + "email TEXT, "
                + "phone_landline TEXT, "
                + "phone_mobile TEXT, "
                + "birthday TEXT, "
                + "language TEXT, "
                + "street TEXT, "
                + "street_extra TEXT, "
                + "zip_code TEXT, "
                + "city TEXT, "
                + "country_code TEXT, "
                + "gender TEXT, "
                + "account_number TEXT, "
                + "account_holder TEXT, "
                + "account_place TEXT, "
                + "vat TEXT, "
                + "account_verified INTEGER NOT NULL DEFAULT 0, "
                + "pro_start INTEGER, "
                + "second_date INTEGER, "
                + "last_invite_sent INTEGER, "
                + "user_activation_pending INTEGER NOT NULL DEFAULT 0, "
                + "dirty INTEGER NOT NULL DEFAULT 0, "
                + "modified INTEGER)");
        // The download step looks up each received client by member_id, one query per client, so
        // this index serves those lookups.
        database.execSQL("CREATE INDEX IF NOT EXISTS client_member_id_idx ON " + TABLE_NAME + " (member_id)");
    }

    /** The table is created whole at the current version; no version step changes it. */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
