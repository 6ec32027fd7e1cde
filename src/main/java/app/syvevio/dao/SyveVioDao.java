package app.syvevio.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.dao.op.DeleteByIdOperation;
import app.syvevio.dao.op.InsertMetricOperation;
import app.common.core.structure.data.db.SchemaBase;
import rx.Observable;

/**
 * The returned observables wrap per-item operations; nothing runs until they are subscribed.
 */
public class SyveVioDao extends SchemaBase {

    public SQLiteDatabase database;

    public Observable<Integer> saveEntity(SyveVio entity) {
        // A single entity goes through the same path as a batch of one.
        return saveEntities(Collections.singletonList(entity));
    }

    public Observable<Integer> saveEntities(List<SyveVio> entities) {
        return new InsertMetricOperation(entities).toObservable().toObservable();
    }

    public Observable<Integer> deleteEntity(SyveVio entity) {
        return new DeleteByIdOperation(Collections.singletonList(entity)).toObservable().toObservable();
    }


    /** Stores the body metrics; the number stored comes back. */
    public rx.Single<Integer> insert(List<SyveVio> entities) {
        return saveEntities(entities).toSingle();
    }
}
