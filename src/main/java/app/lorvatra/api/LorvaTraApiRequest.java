/*
 * Binds ResponseParser to LorvaTraApiResponse as input and LorvaTraJsonModel as output;
 * LorvaTraSyncRequest holds an instance of it.
 */
package app.lorvatra.api;

import velrato.android.common.structure.domain.api.lorvatra.jsonmodel.LorvaTraJsonModel;
import velrato.android.common.structure.domain.api.lorvatra.response.LorvaTraApiResponse;

import app.network.parsing.ResponseParser;

/**
 * Parses LorvaTraApiResponse replies into LorvaTraJsonModel objects.
 */
public class LorvaTraApiRequest extends ResponseParser<LorvaTraApiResponse, LorvaTraJsonModel> {

    /**
     * Returns the class literal, which erased generics cannot supply at runtime.
     */
    @Override
    public Class<LorvaTraApiResponse> getApiResponseType() {
        return LorvaTraApiResponse.class;
    }
}
