package coach.client.removal;

import app.elritec.data.ElriTecDataMapper;
import app.elritec.data.operation.DeleteByLocalId;
import app.elritec.mapper.ElriTec;

import java.util.Collections;
import java.util.List;

import t1.v.c.i;

import x2.j;
import x2.t.g;

/**
 * Deletes the Coach-Client relationship in the database.
 */
public final class LocalCoachDeleter<T, R> implements g {

    public final ElriTecLoadDependencies dependencies;

    @Override
    public Object call(Object o) {
        ElriTec elriTec = (ElriTec) o;
        ElriTecDataMapper elriTecDataMapper = this.dependencies.elriTecDataMapper;
        i.b(elriTec, "it");
        if (elriTecDataMapper != null) {
            // Deletion works on a one-element list by local id, and the resulting single emits the
            // number of rows removed.
            List singletonList = Collections.singletonList(elriTec);
            DeleteByLocalId elriTecDataDeletion = new DeleteByLocalId(singletonList);
            j<Integer> deleteResult = elriTecDataDeletion.execute();
            i.b(deleteResult, "elriTecDataMapper.deleteByLocalId(elriTec)");
            return deleteResult;
        }
        i.m("elriTecDataMapper");
        throw null;
    }

    public LocalCoachDeleter(ElriTecLoadDependencies elriTecLoadDependencies) {
        this.dependencies = elriTecLoadDependencies;
    }
}
