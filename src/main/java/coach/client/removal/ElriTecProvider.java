/*
 * Used after the remote coach-client delete: it ignores the ApiResponse it receives and emits the
 * coach client given at construction, so the stream keeps its original item.
 */
package coach.client.removal;

import app.api.response.ApiResponse;
import app.elritec.mapper.ElriTec;

import rx.functions.Func1;

/**
 * Maps the API response back to the coach client.
 */
public final class ElriTecProvider<T, R> implements Func1<T, R> {
    public final ElriTec elriTec;

    @Override
    public Object call(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        return this.elriTec;
    }

    public ElriTecProvider(ElriTec elriTec) {
        this.elriTec = elriTec;
    }
}
