package app.navigation.links;

/**
 * Opens the overview of connected devices and services.
 */
public interface OnFinishedListener {
    void openConnectionOverview();
}
