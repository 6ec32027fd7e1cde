package app.di.component;

import app.di.providers.scope.AppComponent;

/**
 * The component of one fragment. It depends on the app component.
 */
public abstract class FragmentComponent {

    public final AppComponent appComponent;

    protected FragmentComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
