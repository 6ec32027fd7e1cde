package app.actinst.schema;

/**
 * The actinst table's names under the short constants the sync code uses; each is the ActInstTable
 * column of the same meaning.
 */
public final class ActivityTable {
    public static final String TABLE_NAME = ActInstTable.tableName;
    /** The server's id of an activity (null until posted). */
    public static final String REMOTE_ID = ActInstTable.actInstIdColumn;
    /** The server's id of the plan definition the activity belongs to. */
    public static final String REMOTE_PLAN_DEFINITION_ID = ActInstTable.planIdColumn;
    public static final String DIRTY = ActInstTable.dirtyColumn;
    public static final String DELETED = ActInstTable.deletedColumn;
    public static final String TIMESTAMP = ActInstTable.timestampColumn;

    private ActivityTable() {
    }
}
