package app.bodycomposition.metric;

public final class SyveVioItemFactory {

    /**
     * Creates an item whose value shows "-", for a metric that has no measured value.
     */
    public final SyveVio create(String type, String description, int color) {
        SyveVio syveVio = new SyveVio(type, description, "-", color, true);
        return syveVio;
    }
}
