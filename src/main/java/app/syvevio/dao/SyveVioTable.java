// The body metric values table under the name and the member names its readers in the body metric code use.
package app.syvevio.dao;

import app.common.core.structure.domain.db.bodymetric.BodyMetricTable;

/**
 * The body metric values table (BodyMetricTable) as the value queries, the delete and upload syncs
 * and the graph loaders name it: its constants, the column names under their names, and the
 * companion form (Companion, INSTANCE and its getters).
 */
public final class SyveVioTable extends BodyMetricTable {

    public static final String tableName = TABLE;
    public static final String typeColumn = TYPE;
    /** Deleted here and not yet on the server. */
    public static final String flagColumn = DELETED;
    public static final String timestampColumn = TIMESTAMP;
    /** The owner of the value: the active client of a coach, else the user. */
    public static final String clientIdColumn = BodyMetricTable.USER_ID;
    public static final String COL_TYPE = TYPE;
    public static final String COL_DELETED = DELETED;
    public static final String COL_USER_ID = BodyMetricTable.USER_ID;
    public static final String COL_TIMESTAMP = TIMESTAMP;
    public static final String TABLE_NAME = TABLE;
    public static final String TYPE_COLUMN = TYPE;
    public static final String DELETED_COLUMN = DELETED;
    public static final String TIMESTAMP_COLUMN = TIMESTAMP;
    /** The owner of the value, matched with the profile's user id. */
    public static final String VERSION_COLUMN = BodyMetricTable.USER_ID;

    public static final Companion Companion = new Companion();
    public static final Companion INSTANCE = Companion;

    /** The table's names as getters. */
    public static final class Companion {
        public String getTABLE_NAME() {
            return TABLE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getREMOTE_ID() {
            return REMOTE_ID;
        }

        public String getENTITY_ID() {
            return BodyMetricTable.ID;
        }

        public String getLAST_UPDATED() {
            return LAST_UPDATED;
        }

        /**
         * The flag UpdateOrDeleteOperation sets on a value the server holds when it is deleted
         * here: the deleted column, which the delete sync (SendDeletedBodyMetricsTask) reads.
         */
        public String getIS_SYNCED() {
            return DELETED;
        }
    }


    // The names of the coach's metric list query (MetricListPresenter): the metric types of the
    // client's values that are not deleted, newest first.
    /** The metric a value belongs to: its type. */
    public static final String ID = TYPE;
    /** The owner of the value: the coach's client. */
    public static final String CLUB_ID = BodyMetricTable.USER_ID;
    /** The column the coach query matches with 0: the values not deleted. */
    public static final String USER_ID = DELETED;
    public static final String DATE = TIMESTAMP;
}
