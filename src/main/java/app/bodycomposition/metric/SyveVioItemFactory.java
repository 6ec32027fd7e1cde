package app.bodycomposition.metric;

public final class SyveVioItemFactory {

    /**
     * Creates an item whose value shows "-", for a metric that has no measured value.
     */
    public final SyveVio create(String type, String description, int color) {
        SyveVio syveVio = new SyveVio(type, description, "-", color, true);
        return syveVio;
    }

    /** The placeholder row of a share that can't be worked out yet (its value shows "-"). */
    public final SyveVio createPlaceholder(String type, String description, int color) {
        return create(type, description, color);
    }
}
