// The notifications table (notification center items of members): the same columns the schema upgrade to version 70 adds.
package app.core.data.store.notification;

import android.database.sqlite.SQLiteDatabase;

import app.db.schema.DatabaseCallback;
import app.db.schema.SqlHelper;

public final class NotificationTable implements DatabaseCallback {
    public static final String TABLE_NAME = "notification";

    @Override
    public void onCreate(SQLiteDatabase database) {
        SqlHelper.TableBuilder table = SqlHelper.newTable(database, TABLE_NAME);
        table.constraints.put("push_notification_guid", new SqlHelper.ColumnConstraint[] {SqlHelper.ColumnConstraint.NOTNULL, SqlHelper.ColumnConstraint.UNIQUE});
        table.addColumn("push_notification_guid", SqlHelper.ColumnType.TEXT);
        table.indexLastColumn();
        table.addColumn("notification_text", SqlHelper.ColumnType.TEXT);
        table.addColumn("notification_image", SqlHelper.ColumnType.TEXT);
        table.addColumn("deeplink", SqlHelper.ColumnType.TEXT);
        table.addColumn("viewed", SqlHelper.ColumnType.INTEGER);
        table.addColumn("clicked", SqlHelper.ColumnType.INTEGER);
        table.addColumn("timestamp", SqlHelper.ColumnType.INTEGER);
        table.indexLastColumn();
        table.addColumn("dirty", SqlHelper.ColumnType.INTEGER);
        table.indexLastColumn();
        table.addColumn("deleted", SqlHelper.ColumnType.INTEGER);
        table.createTable();
    }

    /** The table is created whole at the current version; no version step changes it. */
    @Override
    public void onUpgrade(SQLiteDatabase database, int version) {
    }
}
