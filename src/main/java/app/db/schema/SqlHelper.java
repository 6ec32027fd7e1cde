package app.db.schema;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * This utility class lets you define a database schema using code (includes generating sql)
*/
public abstract class SqlHelper extends DatabaseUtils{

    /**
     * Creates an index for a single table
     *
     * @param database The database to alter pass your database object
     * @param table The table to create the index for
     * @param orderNum The order of the index (0..n-1)
     * @param columns the column values for the index
     */
    public static void createIndex(final SQLiteDatabase database, final String table,
                                    final int orderNum, final String... columns){
        // Index names follow "<table>_idx<n>", so the same table and orderNum twice makes a name
        // clash and execSQL throws.
        final StringBuilder sb = new StringBuilder(64);
        sb.append("create index ")
                .append(table)
                .append("_idx")
                .append(orderNum);

        sb.append(" on ").append(table).append(" (");

        for(int i = 0; i < columns.length; i++){
            if(i > 0){
                sb.append(',');
            }
            sb.append(columns[i]);
        }
        sb.append(')');

        // Runs the single built statement; table and column names are placed into the SQL as raw
        // text.
        for(final String statement : new String[]{sb.toString()}){
            database.execSQL(statement);
        }
    }

    /**
     * Creates an index for a single table, numbered after the table's existing indexes
     * @param database The database to alter
     * @param table The table to create the index
     * @param columns The column(s) for the index
     */
    public static void createIndexAuto(final SQLiteDatabase database, final String table,
                                  final String... columns
                                  ){
        //calculate current index names
        final String[] indexes = getIndexNames(database, table);
        // The count of existing explicit indexes is used as the next number; if numbers have gaps,
        // this can reuse an existing name.
        createIndex(database, table, indexes.length, columns);
    }

    public static void dropTable(final SQLiteDatabase database, final String table){
        database.execSQL("drop table if exists " + table);
    }

    public static void dropIndexes(final SQLiteDatabase database, final String table){
        final String[] indexes = getIndexNames(database, table);
        for(int i = 0; i < indexes.length; i++){
            // SQLite's own automatic indexes cannot be dropped, so they are skipped.
            if(!indexes[i].startsWith("sqlite_autoindex_")){
                database.execSQL("DROP INDEX IF EXISTS " + indexes[i]);
            }
        }
    }

    public static boolean execSafely(final SQLiteDatabase database, final String sql){
        try{
            database.execSQL(sql);
        } catch(final Exception e){
            // The return value is inverted: true means the statement failed, and false means it
            // ran.
            return true;
        }
        return false;
    }

    public static String[] getIndexNames(final SQLiteDatabase database, final String table){
        final String sql = "sqlite_master";
        final String[] columns = new String[]{
                "name",
        };
        // "sql is not null" leaves out automatic indexes, which have no SQL text in sqlite_master.
        final String where = "type='index' and tbl_name=?" + " and sql is not null";
        final String[] selectionArgs = new String[]{
                table
        };
        final String orderBy = "name";
        final Cursor cursor = database.query(sql, columns, where, selectionArgs, null, null, orderBy);

        // The array is sized from the cursor count, then filled in name order.
        final String[] indexes = new String[cursor.getCount()];
        int i = 0;
        while(cursor.moveToNext()){
            indexes[i++] = cursor.getString(0);
        }
        cursor.close();
        return indexes;
    }

    /**
     * Strips a string from special characters
     *
     * @param value value to strip
     * @return clean from special characters value string
     */
    public static String stripSpecialChars(final String value){
        // Removes only the listed punctuation; letters, digits, spaces and other characters stay.
        return value.replaceAll("[!@#$%^&*(),.?\":{}|<>]", "");
    }

	public static TableBuilder newTable(final SQLiteDatabase database, final String tableName) {
		return new TableBuilder(database, tableName);
	}

	/**
     * Builds a new table
     */
    public static class TableBuilder {
        public SQLiteDatabase database;
        public String tableName;
        public Map<String, String> columns;
        public Map<String, ColumnConstraint[]> constraints;
        public String lastColumn;
        public List<String[]> indexes;

        /**
         * Creates a new instance of a table builder
         * @param database the database reference for this builder
         * @param tableName the table name for this builder
         */
        private TableBuilder(final SQLiteDatabase database, final String tableName) {
            // LinkedHashMap keeps the order in which columns were added, so the DDL lists columns
            // in that same order.
            columns = new LinkedHashMap<>(3);
            constraints = new LinkedHashMap<>(3);
            indexes = new ArrayList<>(1);
            this.database = database;
            this.tableName = tableName;

        }

        /**
         * Adds a column to this table
         *
         * @param column column name
         * @param format column type
         * @return this instance of a table builder for chaining
         *
         */
        public TableBuilder addColumn(final String column, final ColumnType format) {
            putColumn(column, format.toString());
            return this;
        }

        /**
         * Adds a constrained column to this table. This will add one or more required constraints for
         * this column
         *
         * @param column      column name
         * @param format      column type
         * @param constraints the constraint/-s to add to this column
         * @return this instance of a table builder for chaining
         *
         */
        public TableBuilder addConstrainedColumn(final String column, final ColumnType format, final ColumnConstraint... constraints) {
            // The constraints are stored before addColumn, so a duplicate column replaces the
            // earlier column's constraints before the duplicate throws.
            this.constraints.put(column, constraints);
            addColumn(column, format);
            return this;
        }

        /**
         * Puts a column under the specified name and type. Checks if column already exists
         *
         * @param column Column identifier
         * @param format Format of field
         * @return this TableBuilder
         */
        public TableBuilder putColumn(final String column, final String format) {
            if (columns.containsKey(column)) {
                throw new IllegalArgumentException("Column '" + column + "' already exists");
            }
            columns.put(column, format);
            // Remembered so that indexLastColumn can index the most recently added column.
            this.lastColumn = column;

            return this;
        }

        /**
         * Puts a default "_id" integer primary key autoincrement column to the table.
         *
         * @return this TableBuilder
         */
        public TableBuilder addIdColumn() {
            return putColumn("_id", "integer primary key autoincrement");
        }

        public void createTable() {
            // The table is created first because the indexes below refer to it; index numbers
            // follow list order, starting at 0.
            for (final String ddl : new String[]{formatDDL()}) {
                database.execSQL(ddl);
            }

            // Create indexes
            for (int i = 0; i < indexes.size(); i++) {
                createIndex(database, tableName, i, indexes.get(i));
            }
        }

        private String formatDDL() {
            final StringBuilder sb = new StringBuilder(128);

            sb.append("create")
                    .append(" table ")
                    .append(tableName)
                    .append('(');

            // Add columns
            final AtomicBoolean first = new AtomicBoolean(true);
            for (final Map.Entry<String, String> column : columns.entrySet()) {
                // Puts a comma before every column except the first.
                if (!first.getAndSet(false)) {
                    sb.append(',');
                }

                final String columnName = column.getKey();
                sb.append(columnName)
                        .append(' ')
                        .append(column.getValue());

                // Append constraints
                if (constraints.containsKey(columnName)) {
                    // Constraints are written in the order given, after the column type.
                    for (ColumnConstraint constraint : constraints.get(columnName)) {
                        switch (constraint) {
                            case NOTNULL:
                                sb.append(" not null");
                                break;
                            case AUTOINCREMENT:
                                sb.append(" autoincrement");
                                break;
                            case PRIMARY_KEY:
                                sb.append(" primary key");
                                break;
                            case UNIQUE:
                                sb.append(" unique");
                                break;
                        }
                    }
                }
            }
            sb.append(')');
            return sb.toString();
        }

        /**
         * Indexes a specific column that was previously added.
         *
         * @return this TableBuilder
         */
        public TableBuilder indexLastColumn() {
            if (lastColumn == null) {
                // Only null before the first column; after that, it refers to the latest column
                // even if other calls came in between.
                throw new IllegalArgumentException("indexed() can only be used right after adding a column");
            }

            final String[] columns = new String[]{lastColumn};

            for (final String column : columns) {
                for (final String[] index : indexes) {
                    // A column may appear in only one index built here, so indexing the same
                    // column twice throws.
                    if (Arrays.asList(index).contains(column)) {
                        throw new IllegalArgumentException("Index for '" + column + "' already exists");
                    }
                }
            }

            indexes.add(columns);

            return this;
        }
    }

    /**
     * The various column types supported
     */
    public enum ColumnType {
        INTEGER,
        REAL,
        TEXT,
        BLOB;

        @Override
        public String toString() {
            // Lower-cased with a fixed locale, so the SQL type name does not depend on the device
            // locale.
            return super.toString()
                    .toLowerCase(Locale.ENGLISH);
        }
    }

    public enum ColumnConstraint{
        /**
         * A non-null constraint on a column. This does not allow inserting null values into a database
         */
        NOTNULL,
        /**
         * Makes the column autoincrement. Must also be part of a primary key
         */
        AUTOINCREMENT,
        /**
         * Marks this column as a primary key. This constraint must also be added to an autoincrement column
         * to allow for autoincrements
         */
        PRIMARY_KEY,
        /**
         * Marks this column as a unique value in the dataset
         */
        UNIQUE
    }


}
