/*
 * Performs the same mapping as AccessResponseMapper: it turns each emitted ApiResponse into a
 * GrantAccessResult through the static GrantAccessMapper.toAccessResult.
 */
package grantaccess.data;

import app.api.response.ApiResponse;
import rx.functions.Func1;

public final class AccessResponseMapperSecond<T, R> implements Func1<T, R> {
    public final GrantAccessMapper mapper;

    public AccessResponseMapperSecond(GrantAccessMapper grantAccessMapper) {
        this.mapper = grantAccessMapper;
    }

    @Override
    public Object call(Object o) {
        // The raw Object is cast, so any non-ApiResponse item fails with ClassCastException.
        ApiResponse apiResponse = (ApiResponse) o;
        GrantAccessMapper grantAccessMapper = this.mapper;
        return GrantAccessMapper.toAccessResult(grantAccessMapper, apiResponse);
    }
}
