package app.api.request;

/** A GET on the club API; subclasses name the path and its query. */
public abstract class GetRequest extends BaseApiRequest {
    @Override
    public void prepareParams() {
        get();
        addAuthorization();
    }
}
