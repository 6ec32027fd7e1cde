package app.api.request;

/** A PUT on the club API with a JSON body. */
public abstract class JsonPutRequest extends JsonBodyRequest {
    @Override
    public void prepareParams() {
        put(createBody());
        addAuthorization();
    }
}
