package velrato.android.common.structure.presentation.injection.component.view.provider;

import android.view.View;

import app.activity.strength.ComponentFactories;

/** Hands a view the component of the activity that shows it. */
public final class ViewComponentProvider {

    private ViewComponentProvider() {
    }

    public static Object get(View view) {
        return ComponentFactories.getComponent(view);
    }
}
