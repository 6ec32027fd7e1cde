/*
 * Declares what a dev-settings screen can do: show a server URL, toasts, messages, dialogs and
 * progress, and restart, clear cache, refresh or finish.
 */
package app.devsettings.watchers;

public interface DevSettingsView {

    void showServerUrl(String serverUrl);

    void showToast(String text);

    void restart();

    void clearCache();

    void showDialog();

    void finish2();

    void showProgress();

    void hideProgress();

    void showError();

    void showOverview();

    void showMessage(String message);

    void refresh();
}
