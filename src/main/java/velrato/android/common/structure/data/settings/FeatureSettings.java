// The app's feature settings as the menu's feature checks hold them (MenuFeatureChecker); its
// callers only keep it.
package velrato.android.common.structure.data.settings;

public final class FeatureSettings {
}
