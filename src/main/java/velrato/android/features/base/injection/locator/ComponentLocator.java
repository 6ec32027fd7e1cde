package velrato.android.features.base.injection.locator;

import android.view.View;

import app.ui.extensions.ViewUtils;
import velrato.android.app.injection.component.HabitWidgetComponent;

/** Finds the component a view of the habit screens takes its dependencies from. */
public final class ComponentLocator {
    private ComponentLocator() {
    }

    /** The habit card's component: the screen it is shown on and the app component. */
    public static Object locate(View view) {
        return new HabitWidgetComponent(ViewUtils.toAppCompatActivity(view.getContext()), ViewUtils.getAppComponent());
    }
}
