package app.syvevio.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.List;

import app.syvevio.SyveVio;
import app.syvevio.dao.op.DeleteByIdOperation;
import app.syvevio.dao.op.InsertMetricOperation;
import app.common.core.structure.data.db.SchemaBase;
import rx.Single;

/**
 * The returned observables wrap per-item operations; nothing runs until they are subscribed.
 */
public class SyveVioDao extends SchemaBase {

    public SQLiteDatabase database;

    public Single<Integer> saveEntity(SyveVio entity) {
        // A single entity goes through the same path as a batch of one.
        return saveEntities(Collections.singletonList(entity));
    }

    public Single<Integer> saveEntities(List<SyveVio> entities) {
        return new InsertMetricOperation(entities).toObservable();
    }

    public Single<Integer> deleteEntity(SyveVio entity) {
        return new DeleteByIdOperation(Collections.singletonList(entity)).toObservable();
    }

    /** Removes the value's row (the syncs call it once the server is done with the value). */
    public Single<Integer> delete(SyveVio entity) {
        return deleteEntity(entity);
    }


    /** Stores a new value (the value input's name for saveEntity). */
    public Single<Integer> insert(SyveVio entity) {
        return saveEntity(entity);
    }

    /** Stores the body metrics; the number stored comes back. */
    public Single<Integer> insert(List<SyveVio> entities) {
        return saveEntities(entities);
    }
}
