/*
 * Runs a record query and turns each emitted batch of rows into a list of entities with the
 * mapper, exposed as an Observable. The mapper field must be assigned before any select call.
 */
package app.syvevio.dao;

import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.SyveVioMapper;
import app.database.MapEntitiesFunction;
import app.model.sql.SqlQueryBuilder.Query;
import app.util.common.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

public final class SyveVioQuery {
    public SyveVioMapper mapper;

    public final Observable<List<SyveVio>> selectEntities(Query query) {
        Observable observable = CommonHelpers.createRecordObservable(query).toObservable();
        SyveVioMapper mapper = this.mapper;
        // An unset mapper throws Kotlin's uninitialized-property exception here, so nothing is
        // returned to the caller.
        if (mapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
            throw null;
        }

        // The mapping runs on each emission, not when this method is called.
        Observable result = observable.map(new MapEntitiesFunction(mapper));
        Intrinsics.checkExpressionValueIsNotNull(result, "SelectDatabaseOperation(…EntitiesFunction(mapper))");
        return result;
    }

    /** The values the query selects (the name the time frame selector uses). */
    public final Observable<List<SyveVio>> select(Query query) {
        return selectEntities(query);
    }
}
