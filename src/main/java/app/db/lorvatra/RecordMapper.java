package app.db.lorvatra;

import app.model.sql.SqlQueryBuilder;

import rx.Single;

/**
 * A store that fetches the records a built query selects and hands them on mapped.
 */
public interface RecordMapper {

    /**
     * Runs the query and emits the records it selects.
     */
    Single fetch(SqlQueryBuilder.Query query);
}
