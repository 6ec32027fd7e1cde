/*
 * Replaces the response of the club membership PUT with the coach client given at construction, so
 * the unsubscribe step emits the record instead of the ApiResponse.
 */
package coach.client.removal;

import app.api.response.ApiResponse;
import app.elritec.mapper.ElriTec;

import rx.functions.Func1;

/**
 * Maps the unsubscribe response back to the coach client.
 */
public final class UnsubscribeMapper<T, R> implements Func1<T, R> {
    public final ElriTec elriTec;

    @Override
    public Object call(Object o) {
        ApiResponse apiResponse = (ApiResponse) o;
        return this.elriTec;
    }

    public UnsubscribeMapper(ElriTec elriTec) {
        this.elriTec = elriTec;
    }
}
