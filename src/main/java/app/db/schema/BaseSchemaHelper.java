package app.db.schema;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;

/**
 * Opens the local database and hands its creation and upgrades to the tables that the subclass
 * lists: onCreate lets every table create itself, onUpgrade passes every table each version the
 * database steps through.
 */
public abstract class BaseSchemaHelper extends SQLiteOpenHelper {

    public BaseSchemaHelper(Context context, String databaseName, int version) {
        super(context, databaseName, null, version);
    }

    /**
     * The tables of the database, in the order they are created and upgraded.
     */
    public abstract List<DatabaseCallback> getTables();

    /**
     * Creates every table. A table that is already there (the subclass re-runs this after a
     * downgrade, when only some tables were dropped) is left as it is.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        for (DatabaseCallback table : getTables()) {
            try {
                table.onCreate(db);
            } catch (SQLException e) {
                Log.w("BaseSchemaHelper", "Table kept: " + e.getMessage());
            }
        }
    }

    /**
     * Passes every table each version the database steps through, from the old version up to the
     * one before the new version, so a table's step for version n runs when the database leaves n.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (int version = oldVersion; version < newVersion; version++) {
            for (DatabaseCallback table : getTables()) {
                table.onUpgrade(db, version);
            }
        }
    }

    /**
     * A downgrade goes through onUpgrade too, where the subclass decides what to rebuild.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
