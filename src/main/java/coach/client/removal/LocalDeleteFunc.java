/*
 * Wraps ElriTecRemover.deleteLocal as an Rx Func1 so a stream of coach clients can flat-map each
 * one into its local delete. It behaves like ElriTecDeleteFunc and needs the remover's data mapper
 * to be set.
 */
package coach.client.removal;

import app.elritec.mapper.ElriTec;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

/**
 * Deletes the Coach-Client relationship in the database.
 */
public final class LocalDeleteFunc<T, R> implements Func1 {
    public final ElriTecRemover remover;

    @Override
    public Object call(Object o) {
        ElriTec it = (ElriTec) o;
        ElriTecRemover elriTecRemover = this.remover;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return ElriTecRemover.deleteLocal(elriTecRemover, it);
    }

    public LocalDeleteFunc(ElriTecRemover elriTecRemover) {
        this.remover = elriTecRemover;
    }
}
