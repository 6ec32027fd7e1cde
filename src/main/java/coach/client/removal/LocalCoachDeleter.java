/*
 * Deletes one coach client from the local database by its local id and returns a Single that emits
 * the delete's Integer result, for use as a step in the removal stream. It takes the data mapper
 * from the shared ElriTecLoadDependencies and throws UninitializedPropertyAccessException if that
 * field is still null.
 */
package coach.client.removal;

import app.elritec.data.ElriTecDataMapper;
import app.elritec.data.operation.DeleteByLocalId;
import app.elritec.mapper.ElriTec;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;

/**
 * Deletes the Coach-Client relationship in the database.
 */
public final class LocalCoachDeleter<T, R> implements Func1 {

    public final ElriTecLoadDependencies dependencies;

    @Override
    public Object call(Object o) {
        ElriTec elriTec = (ElriTec) o;
        ElriTecDataMapper elriTecDataMapper = this.dependencies.elriTecDataMapper;
        Intrinsics.checkExpressionValueIsNotNull(elriTec, "it");
        if (elriTecDataMapper != null) {
            // The delete operation takes a list, so the single record is wrapped in a one-element
            // list.
            List singletonList = Collections.singletonList(elriTec);
            DeleteByLocalId elriTecDataDeletion = new DeleteByLocalId(singletonList);
            Single<Integer> deleteResult = elriTecDataDeletion.execute();
            Intrinsics.checkExpressionValueIsNotNull(deleteResult, "elriTecDataMapper.deleteByLocalId(elriTec)");
            return deleteResult;
        }
        Intrinsics.throwUninitializedPropertyAccessException("elriTecDataMapper");
        throw null;
    }

    public LocalCoachDeleter(ElriTecLoadDependencies elriTecLoadDependencies) {
        this.dependencies = elriTecLoadDependencies;
    }
}
