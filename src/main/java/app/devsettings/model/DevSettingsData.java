/*
 * Empty type; the watchers only require a presenter's model of it to be non-null.
 */
package app.devsettings.model;

public final class DevSettingsData {
}
