// Unsubscribes a client from the coach: the server ends the coaching (a synced client), then the client's row is deleted here.
package coach.client.removal;

import app.elritec.mapper.ElriTec;
import rx.Single;

public final class ElriTecUnsubscribeInteractor {

    public ElriTecRemover remover;

    /** Emits the number of rows deleted here. */
    @SuppressWarnings("unchecked")
    public Single<Integer> unsubscribe(ElriTec elriTec) {
        return (Single<Integer>) Single.just(elriTec).flatMap(new UnsubscribeFunc(remover)).flatMap(new LocalDeleteFunc(remover));
    }
}
