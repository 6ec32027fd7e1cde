package app.network.parsing;

import rx.functions.Func1;

import app.api.response.ApiResponse;

/**
 * Generic parse step that parses the response and returns a list of models
 */
public class ParseFunc<JsonModelType> implements Func1 {
    public ResponseParser parser;

    public ParseFunc(ResponseParser<?, JsonModelType> parser) {
        this.parser = parser;
    }

    @Override
    public Object call(Object o) {
        // The input must be an ApiResponse, or the cast throws ClassCastException.
        ApiResponse response = (ApiResponse) o;
        return parser.parse(response);
    }
}
