package app.api.request;

/** A POST on the club API with a JSON body. */
public abstract class JsonPostRequest extends JsonBodyRequest {
    @Override
    public void prepareParams() {
        post(createBody());
        addAuthorization();
    }
}
