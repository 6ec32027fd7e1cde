package app.common.core.structure.data.db;

/**
 * Base of the classes that read and write one group of tables: builds the where clause and its
 * arguments that select a row by its id.
 */
public class SchemaBase {

    /**
     * "column = ?" for an id, "column IS NULL" for no id (SQL "= NULL" never matches); the
     * arguments of {@link #getWhereArgsById(Long)} stay paired with it.
     */
    public String getWhereClauseById(String column, Long id) {
        if (id == null) {
            return column + " IS NULL";
        }
        return column + " = ?";
    }

    public String[] getWhereArgsById(Long id) {
        if (id == null) {
            return new String[0];
        }
        return new String[]{String.valueOf(id.longValue())};
    }
}
