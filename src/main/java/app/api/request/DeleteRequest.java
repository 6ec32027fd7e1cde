package app.api.request;

/** A DELETE on the club API; subclasses name the path of the item to delete. */
public abstract class DeleteRequest extends BaseApiRequest {
    @Override
    public void prepareParams() {
        delete();
        addAuthorization();
    }
}
