/*
 * Adapts ElriTecRemover.unsubscribe to an Rx Func1. Each coach client becomes a Single that
 * unsubscribes it on the server when it is synced, then emits the same coach client.
 */
package coach.client.removal;

import app.elritec.mapper.ElriTec;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

/**
 * Removes the Coach-Client relationship.
 */
public final class UnsubscribeFunc<T, R> implements Func1 {
    public final ElriTecRemover remover;

    @Override
    public Object call(Object o) {
        ElriTec it = (ElriTec) o;
        ElriTecRemover elriTecRemover = this.remover;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        return elriTecRemover.unsubscribe(it);
    }

    public UnsubscribeFunc(ElriTecRemover elriTecRemover) {
        this.remover = elriTecRemover;
    }
}
