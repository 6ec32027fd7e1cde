// The small component database write operations build from the app component to get the user's settings.
package app.common.core.structure.injection.component;

import app.di.providers.scope.AppComponent;
import user.profile.UserProfile;

public final class ComponentBuilder {

    public final AppComponent applicationComponent;

    private ComponentBuilder(AppComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A new profile on every call, reading the app's context and resources.
     */
    public UserProfile settings() {
        UserProfile settings = new UserProfile();
        settings.context = applicationComponent.context();
        settings.resourceRetriever = applicationComponent.resourceProvider();
        return settings;
    }

    public static final class Builder {

        public AppComponent applicationComponent;

        public Builder appComponent(AppComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
            return this;
        }

        /** Fails when no app component was given, as a generated component would. */
        public ComponentBuilder build() {
            if (applicationComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ComponentBuilder(applicationComponent);
        }
    }
}
