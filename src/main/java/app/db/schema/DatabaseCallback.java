package app.db.schema;

import android.database.sqlite.SQLiteDatabase;

/**
 * Callback to handle database events
 */
public interface DatabaseCallback{
	/**
	 * Callback on first database usage
	 *
	 * @param database instance of the database
	 */
	void onCreate(SQLiteDatabase database);

	/**
	 * Callback on database upgrade
	 *
	 * @param database instance of the database
	 * @param version  version of the schema
	 */
	void onUpgrade(SQLiteDatabase database, int version);
}
