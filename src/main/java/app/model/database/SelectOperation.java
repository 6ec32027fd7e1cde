package app.model.database;

import java.util.List;

import app.model.sql.SqlQueryBuilder;
import rx.Single;

/**
 * Reads the rows a built query selects from the app's database, each as its model.
 *
 * @param <T> the model a row becomes
 */
public abstract class SelectOperation<T> {

    /** The models of the rows the query selects, read on subscription. */
    public abstract Single<List<T>> query(SqlQueryBuilder.Query query);
}
