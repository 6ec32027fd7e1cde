/*
 * Wipes the main and sync preferences but carries six values across the wipe, and passes its input
 * number through unchanged. cleanAll applies it as the last map step, after every clean task.
 */
package app.cleanup;

import app.settings.App;
import app.util.common.CommonHelpers;

import rx.functions.Func1;

public final class PreferencesResetter<T, R> implements Func1<Number, Number> {

  public static final PreferencesResetter INSTANCE = new PreferencesResetter();

  @Override public Number call(Number number) {
    // Keep settings over cleaning
    final int dbVersion = App.settings.getInt("database_tables_version", 0);

    final String testId = App.settings.preferences.getString("dev.test_server_id", "");
    final String installId = App.settings.preferences.getString("install_id", "");
    // This value is read through useTestServer() but restored under the key dev.usetest.
    final boolean useTestScWeb = App.settings.useTestServer();

    final long firstLaunch = App.settings.preferences.getLong("app.first_launch", 0);
    final boolean rateDone = App.settings.getBoolean("app.rate_done", false);

    // Clear settings
    final App app = App.instance;
    // SharedPreferences apply() updates the in-memory store at once and writes to disk later, so
    // the restores below land on the emptied store.
    App.settings.preferences.edit().clear().apply();
    app.getSyncPrefsEditor().clear().apply();

    // Restore some settings
    CommonHelpers.putIntPreference(App.settings.preferences, "database_tables_version", dbVersion);
    CommonHelpers.putBooleanPreference(App.settings.preferences, "dev.usetest", useTestScWeb);
    CommonHelpers.putStringPreference(App.settings.preferences, "install_id", installId);
    CommonHelpers.putStringPreference(App.settings.preferences, "dev.test_server_id", testId);
    CommonHelpers.putLongPreference(App.settings.preferences, "app.first_launch", firstLaunch);
    CommonHelpers.putBooleanPreference(App.settings.preferences, "app.rate_done", rateDone);
    // The count from the clean step is returned as is, so subscribers still receive it.
    return number;
  }
}
