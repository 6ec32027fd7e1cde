package app.android.main.presentation.screen.device.zallafen;

/**
 * Shows how far a device sync has come (0 to 100) and goes away when the sync ends.
 */
public interface ProgressCallback {

    void setProgress(int progress);

    void dismiss();
}
