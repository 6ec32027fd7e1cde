package app.syvevio.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.SyveVioMapper;
import app.database.MapEntitiesFunction;
import app.model.database.SelectOperation;
import app.model.sql.SqlQueryBuilder.Query;
import app.util.common.CommonHelpers;
import user.profile.UserProfile;
import rx.Single;

/**
 * Builds an observable of mapped metrics from a query using the injected mapper.
 */
public class SyveVioSelectOperation extends SelectOperation<SyveVio> {

    public SQLiteDatabase database;
    public UserProfile config;
    public SyveVioMapper mapper;

    /** The user whose values are read (the body composition reads it under this name). */
    public UserProfile getUserDetails() {
        return config;
    }

    public enum SortOrder {
        ASC("ASC"), DESC("DESC");
        /**
         * The string argument is not stored; only the constant name carries the order.
         */
        SortOrder(String order){}
    }

    public final Single<List<SyveVio>> selectEntities(Query query){
        return CommonHelpers.createRecordObservable(query)
                .map(new MapEntitiesFunction<>(mapper));
    }

    /** The values the query selects (the sync tasks' name for selectEntities). */
    public final Single<List<SyveVio>> select(Query query) {
        return selectEntities(query);
    }

    @Override
    public Single<List<SyveVio>> query(Query query) {
        return selectEntities(query);
    }
}
