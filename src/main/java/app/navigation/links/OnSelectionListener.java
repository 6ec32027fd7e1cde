package app.navigation.links;

/**
 * Opens the progress screens: the tracker detail of one metric type, or the overview.
 */
public interface OnSelectionListener {
    void openProgressTrackerDetail(String metricType);

    void openProgressOverview();
}
