package app.model.sql;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a SELECT statement piece by piece, in the order the pieces are added.
 * <p>
 * A clause is a keyword followed by its items: {@code ("FROM", "club")} gives {@code FROM club},
 * {@code ("ORDER BY", "a DESC", "b")} gives {@code ORDER BY a DESC, b}. A condition is written the
 * same way ({@code ("WHERE", "user_id")}, {@code ("AND", "deleted")}) and is then closed by one of
 * the comparisons ({@link #isEqualTo}, {@link #atMost}, {@link #isNull}, ...). Values never go into
 * the SQL text: each one becomes a {@code ?} and is kept, in order, as a selection argument of the
 * built {@link Query}. The limit is written last, whenever it was set.
 * <p>
 * The many method names are the names the app's callers use for the same few steps.
 */
public final class SqlQueryBuilder {

    /**
     * A built statement: its SQL text and the selection arguments for its placeholders.
     */
    public static final class Query {
        /** The SQL text, with one {@code ?} per argument. */
        public final String query;
        /** The same SQL text as {@link #query}. */
        public final String sql;
        /** The selection arguments, in placeholder order. */
        public final String[] args;

        public Query(String query, String[] args) {
            this.query = query;
            this.sql = query;
            this.args = args;
        }

        public String getQuery() {
            return query;
        }

        public String getSql() {
            return sql;
        }

        public String[] getArgs() {
            return args;
        }

        @Override
        public String toString() {
            return query;
        }
    }

    private final StringBuilder statement = new StringBuilder();
    private final List<String> arguments = new ArrayList<>();
    private Integer limit;

    /**
     * Conditions written as SQL text: each one added goes into the statement at once, where the
     * statement stands (after its FROM clause, before a later ORDER BY).
     */
    public final List<String> conditions = new ArrayList<String>() {
        @Override
        public boolean add(String condition) {
            if (statement.length() > 0) {
                statement.append(' ');
            }
            statement.append(condition);
            return super.add(condition);
        }
    };

    // region select

    /**
     * Starts the statement with SELECT and the given columns; with no columns, all columns.
     */
    public SqlQueryBuilder select(String... columns) {
        statement.append("SELECT ");
        if (columns == null || columns.length == 0) {
            statement.append('*');
        } else {
            statement.append(join(columns));
        }
        return this;
    }

    public SqlQueryBuilder selectAll() {
        return select();
    }

    public SqlQueryBuilder setSelectColumns(String... columns) {
        return select(columns);
    }

    // endregion

    // region clauses and conditions: a keyword and its items

    /**
     * Appends the keyword and its items, separated by commas.
     */
    public SqlQueryBuilder clause(String keyword, String... items) {
        if (statement.length() > 0) {
            statement.append(' ');
        }
        statement.append(keyword);
        if (items != null && items.length > 0) {
            statement.append(' ').append(join(items));
        }
        return this;
    }

    public SqlQueryBuilder append(String keyword, String... items) {
        return clause(keyword, items);
    }

    public SqlQueryBuilder appendValues(String keyword, String... items) {
        return clause(keyword, items);
    }

    public SqlQueryBuilder appendList(String keyword, String... items) {
        return clause(keyword, items);
    }

    public SqlQueryBuilder appendArray(String keyword, String... items) {
        return clause(keyword, items);
    }

    public SqlQueryBuilder appendAll(String keyword, String... items) {
        return clause(keyword, items);
    }

    public SqlQueryBuilder appendArrayClause(String keyword, String... items) {
        return clause(keyword, items);
    }

    public SqlQueryBuilder appendKeywordList(String keyword, String... items) {
        return clause(keyword, items);
    }

    public SqlQueryBuilder appendKeyword(String keyword, String... items) {
        return clause(keyword, items);
    }

    public SqlQueryBuilder appendClause(String keyword, String... items) {
        return clause(keyword, items);
    }

    /**
     * Appends the keyword and a piece of SQL as it is, such as a sub-select.
     */
    public SqlQueryBuilder appendRawClause(String keyword, String rawSql) {
        return clause(keyword, rawSql);
    }

    public SqlQueryBuilder appendTable(String keyword, String... tables) {
        return clause(keyword, tables);
    }

    public SqlQueryBuilder addClause(String keyword, String... items) {
        return clause(keyword, items);
    }

    public SqlQueryBuilder addTable(String keyword, String... tables) {
        return clause(keyword, tables);
    }

    public SqlQueryBuilder condition(String keyword, String... columns) {
        return clause(keyword, columns);
    }

    public SqlQueryBuilder where(String keyword, String... columns) {
        return clause(keyword, columns);
    }

    public SqlQueryBuilder addCondition(String keyword, String... columns) {
        return clause(keyword, columns);
    }

    public SqlQueryBuilder addTerm(String keyword, String... columns) {
        return clause(keyword, columns);
    }

    public SqlQueryBuilder addColumn(String keyword, String... columns) {
        return clause(keyword, columns);
    }

    public SqlQueryBuilder appendColumn(String keyword, String... columns) {
        return clause(keyword, columns);
    }

    public SqlQueryBuilder appendCondition(String keyword, String... columns) {
        return clause(keyword, columns);
    }

    /**
     * Starts a new line in the statement text; SQLite reads it as a space.
     */
    public SqlQueryBuilder appendNewLine() {
        statement.append('\n');
        return this;
    }

    // endregion

    // region comparisons closing the last condition

    /**
     * Compares the last condition's column with a value, passed as a selection argument. A null
     * value can't be bound, and SQL's "= NULL" never matches, so it is written as IS NULL
     * (IS NOT NULL for "!=").
     */
    private SqlQueryBuilder compare(String operator, Object value) {
        if (value == null) {
            return "!=".equals(operator) ? isNotNull() : isNull();
        }
        statement.append(' ').append(operator).append(" ?");
        arguments.add(String.valueOf(value));
        return this;
    }

    public SqlQueryBuilder isEqualTo(Object value) {
        return compare("=", value);
    }

    public SqlQueryBuilder equalTo(Object value) {
        return compare("=", value);
    }

    public SqlQueryBuilder isEqualToText(String value) {
        return compare("=", value);
    }

    public SqlQueryBuilder appendEquals(Object value) {
        return compare("=", value);
    }

    public SqlQueryBuilder addValue(Object value) {
        return compare("=", value);
    }

    public SqlQueryBuilder appendValue(Object value) {
        return compare("=", value);
    }

    public SqlQueryBuilder addArgument(Object value) {
        return compare("=", value);
    }

    /**
     * The value the last condition's column must equal (its one caller closes a "deleted"
     * condition with it).
     */
    public SqlQueryBuilder setOffset(Object value) {
        return compare("=", value);
    }

    public SqlQueryBuilder notEqualTo(Object value) {
        return compare("!=", value);
    }

    public SqlQueryBuilder isLessThan(Object value) {
        return compare("<", value);
    }

    public SqlQueryBuilder atMost(Object value) {
        return compare("<=", value);
    }

    public SqlQueryBuilder atLeast(Object value) {
        return compare(">=", value);
    }

    public SqlQueryBuilder isNull() {
        statement.append(" IS NULL");
        return this;
    }

    public SqlQueryBuilder addIs() {
        return isNull();
    }

    public SqlQueryBuilder isNotNull() {
        statement.append(" IS NOT NULL");
        return this;
    }

    public SqlQueryBuilder addNot() {
        return isNotNull();
    }

    public SqlQueryBuilder finishCondition() {
        return isNotNull();
    }

    // endregion

    // region limit and build

    /**
     * The most rows the statement returns; the last limit set is the one written.
     */
    public SqlQueryBuilder limit(int limit) {
        this.limit = limit;
        return this;
    }

    public SqlQueryBuilder setLimit(int limit) {
        return limit(limit);
    }

    public Query build() {
        StringBuilder sql = new StringBuilder(statement);
        // A query that names no columns (it starts at its FROM clause) selects all of them.
        if (sql.length() >= 4 && sql.substring(0, 4).equalsIgnoreCase("FROM")) {
            sql.insert(0, "SELECT * ");
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit.intValue());
        }
        return new Query(sql.toString(), arguments.toArray(new String[0]));
    }

    // endregion

    private static String join(String[] items) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                joined.append(", ");
            }
            joined.append(items[i]);
        }
        return joined.toString();
    }

    @Override
    public String toString() {
        return build().query;
    }
}
