package coach.client.removal;

import app.elritec.mapper.ElriTec;

import t1.v.c.i;

import x2.t.g;

/**
 * Removes the Coach-Client relationship.
 */
public final class UnsubscribeFunc<T, R> implements g {
    public final ElriTecRemover remover;

    @Override
    public Object call(Object o) {
        ElriTec it = (ElriTec) o;
        ElriTecRemover elriTecRemover = this.remover;
        i.b(it, "it");
        // Remote removal only happens for synced clients; others come back at once.
        return elriTecRemover.unsubscribe(it);
    }

    public UnsubscribeFunc(ElriTecRemover elriTecRemover) {
        this.remover = elriTecRemover;
    }
}
