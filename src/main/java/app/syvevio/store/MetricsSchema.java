package app.syvevio.store;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;
import app.db.schema.SqlHelper;
import app.db.schema.SqlHelper.ColumnType;

/**
 * The club banners table: one row per banner the server sent, keyed by the banner's id, with its
 * texts, links, the club it belongs to, the dates it shows between and its sort order.
 */
public class MetricsSchema implements DatabaseCallback {

    /** The same schema as one shared instance, for callers that read the names through it. */
    public static final MetricsSchema INSTANCE = new MetricsSchema();

    public static final String TABLE = "club_banners";
    public static final String ID = "_id";
    public static final String TITLE = "title";
    public static final String SUBTITLE = "subtitle";
    public static final String LINK_URL = "link_url";
    public static final String IMAGE_URL = "image_url";
    /** The text of the banner's button. */
    public static final String EXTRA = "extra";
    public static final String IS_HIDDEN = "is_hidden";
    public static final String CLUB_ID = "club_id";
    /** Start and end dates are in milliseconds; null means the banner has no such bound. */
    public static final String START_DATE = "start_date";
    public static final String END_DATE = "end_date";
    public static final String SORT_ORDER = "sort_order";
    public static final String CREATED = "created";
    public static final String MODIFIED = "modified";

    /** Image marker value of the banners that invite users to upgrade; pro users don't get them. */
    public static final String PLACEHOLDER_URL = "placeholder";
    /** Image marker value of a banner whose click shows the login prompt. */
    public static final String LOGIN_PROMPT = "login_prompt";
    /** Image marker value of a banner whose click opens the link screen with no target. */
    public static final String NAVIGATE_PROMPT = "navigate_prompt";

    public final String getTABLE_NAME() {
        return TABLE;
    }

    /** The column a stored banner is identified by. */
    public final String getENTITY_ID() {
        return ID;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        SqlHelper.newTable(database, TABLE)
                .putColumn(ID, "integer primary key")
                .addColumn(TITLE, ColumnType.TEXT)
                .addColumn(SUBTITLE, ColumnType.TEXT)
                .addColumn(LINK_URL, ColumnType.TEXT)
                .addColumn(IMAGE_URL, ColumnType.TEXT)
                .addColumn(EXTRA, ColumnType.TEXT)
                .addColumn(IS_HIDDEN, ColumnType.INTEGER)
                .addColumn(CLUB_ID, ColumnType.INTEGER)
                .indexLastColumn()
                .addColumn(START_DATE, ColumnType.INTEGER)
                .addColumn(END_DATE, ColumnType.INTEGER)
                .addColumn(SORT_ORDER, ColumnType.INTEGER)
                .addColumn(CREATED, ColumnType.INTEGER)
                .addColumn(MODIFIED, ColumnType.INTEGER)
                .createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
