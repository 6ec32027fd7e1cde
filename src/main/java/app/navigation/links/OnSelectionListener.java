package app.navigation.links;

/**
 * onSelected passes the chosen string; onDismissed fires when nothing is chosen.
 */
public interface OnSelectionListener {
    void onSelected(String selection);

    void onDismissed();
}
