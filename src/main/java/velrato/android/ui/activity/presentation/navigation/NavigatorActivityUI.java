// The activity widgets' navigator: the screens they open go through the app's navigator.
package velrato.android.ui.activity.presentation.navigation;

import app.explore.events.AppNavigator;

public final class NavigatorActivityUI {

    public final AppNavigator appNavigator;

    public NavigatorActivityUI(AppNavigator appNavigator) {
        this.appNavigator = appNavigator;
    }
}
