// The base of the classes that read a table's stored rows through their mapper (the check-in item source).
package app.common.core.structure.data.db;

import java.util.List;

import app.android.common.structure.domain.base.di.injector.CommonInjector;
import app.database.MapEntitiesFunction;
import app.model.CursorMapper;

public abstract class DataSource {

    /** Every row of the table, in the order they were written, as the mapper reads them. */
    @SuppressWarnings("unchecked")
    protected <T> List<T> readAll(String table, CursorMapper mapper) {
        return new MapEntitiesFunction<T>(mapper).call(CommonInjector.getApplicationComponent().database()
                .query(table, null, null, null, null, null, null));
    }
}
