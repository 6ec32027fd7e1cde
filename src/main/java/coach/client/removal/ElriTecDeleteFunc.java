/*
 * Adapts ElriTecRemover.deleteLocal to an Rx Func1, so each coach client in a stream can be
 * flat-mapped into its local delete; the remover's data mapper must already be set.
 */
package coach.client.removal;

import app.elritec.mapper.ElriTec;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

/**
 * Deletes the coach client from the local database.
 */
public final class ElriTecDeleteFunc<T, R> implements Func1 {

    public final ElriTecRemover remover;

    @Override
    public Object call(Object o) {
        ElriTec it = (ElriTec) o;
        ElriTecRemover elriTecRemover = this.remover;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return ElriTecRemover.deleteLocal(elriTecRemover, it);
    }

    public ElriTecDeleteFunc(ElriTecRemover elriTecRemover) {
        this.remover = elriTecRemover;
    }
}
