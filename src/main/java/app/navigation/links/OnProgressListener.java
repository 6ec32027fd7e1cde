package app.navigation.links;

/**
 * Receives progress updates as a boxed Integer, which may be null.
 */
public interface OnProgressListener {
    void onProgress(Integer progress);
}
