package app.navigation.links;

/**
 * Opens the pro features, with an optional message resource (a boxed Integer, which may be null).
 */
public interface OnProgressListener {
    void openProFeatures(Integer proMessage);
}
