package app.di.providers;

import android.database.sqlite.SQLiteDatabase;

/** Holder for the SQLite database. */
public class DatabaseHolder {

    /**
     * Mutable field; any holder of this object can swap the database.
     */
    public SQLiteDatabase database;

    public DatabaseHolder(SQLiteDatabase database) {
        this.database = database;
    }
}
