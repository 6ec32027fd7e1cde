/*
 * Gathers an app component and an activity module, then asks the app component for an activity
 * component made for the module's activity. Each setter returns the same builder, so the calls
 * chain before build.
 */
package velrato.android.common.structure.injection.component;

import app.di.component.ActivityComponent;
import app.di.providers.ActivityModule;
import app.di.providers.scope.AppComponent;

/**
 * Builds an activity's component from the app component and the activity module.
 */
public final class DaggerActivityComponent {

    private DaggerActivityComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;
        private ActivityModule activityModule;

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public ActivityComponent build() {
            // Both parts must be set before building; if either is missing, build throws
            // IllegalStateException and no component is made.
            if (appComponent == null || activityModule == null) {
                throw new IllegalStateException("The app component and the activity module must be set");
            }
            return appComponent.provideActivityComponent(activityModule.activity);
        }
    }
}
