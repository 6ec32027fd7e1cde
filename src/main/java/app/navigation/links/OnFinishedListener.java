package app.navigation.links;

/**
 * Callback run once the work it was registered for completes.
 */
public interface OnFinishedListener {
    void onFinished();
}
