package app.briberio.storage;

import java.util.List;

import app.database.MapEntitiesFunction;
import app.model.database.SelectOperation;
import app.model.sql.SqlQueryBuilder;
import app.plan.instance.BribeRio;
import app.plan.instance.BribeRioMapper;
import app.util.common.CommonHelpers;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class BribeRioSelectOperation extends SelectOperation<BribeRio> {
    public BribeRioMapper mapper;

    /**
     * Loads rows for the query and maps them to BribeRio objects; the mapper must be set
     * before the first call or a missing-init exception is thrown.
     */
    public final Single<List<BribeRio>> query(SqlQueryBuilder.Query query) {
        Single o = CommonHelpers.createRecordObservable(query);
        BribeRioMapper bribeRioMapper = this.mapper;
        if (bribeRioMapper != null) {
            Single map = o.map(new MapEntitiesFunction<>(bribeRioMapper));
            Intrinsics.checkExpressionValueIsNotNull(map, "SelectDatabaseOperation(\u2026EntitiesFunction(mapper))");
            return map;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mapper");
        throw null;
    }
}
