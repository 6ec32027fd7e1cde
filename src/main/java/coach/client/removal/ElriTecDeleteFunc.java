package coach.client.removal;

import app.elritec.mapper.ElriTec;

import t1.v.c.i;

import x2.t.g;

/**
 * Deletes the coach client from the local database.
 */
public final class ElriTecDeleteFunc<T, R> implements g {

    public final ElriTecRemover remover;

    @Override
    public Object call(Object o) {
        ElriTec it = (ElriTec) o;
        ElriTecRemover elriTecRemover = this.remover;
        i.b(it, "it");
        // Runs the same local delete as LocalDeleteFunc, keyed by the client's local id.
        return ElriTecRemover.deleteLocal(elriTecRemover, it);
    }

    public ElriTecDeleteFunc(ElriTecRemover elriTecRemover) {
        this.remover = elriTecRemover;
    }
}
