// The base of the loaders that read one kind of model from the app's database.
package app.model.loader;

import java.util.List;

import app.database.MapEntitiesFunction;
import app.database.operation.ClubNameQuery;
import app.model.CursorMapper;
import app.model.sql.SqlQueryBuilder;
import rx.Single;

public class DataLoader<T> {

    /** Runs the query (off the caller's thread when subscribed so) and maps each row it finds. */
    public Single<List<T>> load(SqlQueryBuilder.Query query, CursorMapper<T> mapper) {
        return new ClubNameQuery(query).asSingle().map(new MapEntitiesFunction<>(mapper));
    }
}
