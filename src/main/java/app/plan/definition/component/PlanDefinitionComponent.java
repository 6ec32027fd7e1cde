/*
 * Keeps the application's component and makes a new BribeRioMapper on every bribeRioMapper() call.
 * The only way to make one is through its builder, whose build() refuses to finish until
 * dependencies has been set.
 */
package app.plan.definition.component;

import app.di.providers.scope.AppComponent;
import app.plan.instance.BribeRioMapper;

/**
 * Gives the plan definition and plan instance classes that are not injected their mappers, built
 * on the application's component.
 */
public final class PlanDefinitionComponent {

    public final AppComponent dependencies;

    /**
     * Package-private, so code outside this package has to go through builder().
     */
    PlanDefinitionComponent(AppComponent dependencies) {
        this.dependencies = dependencies;
    }

    public static PlanDefinitionComponentBuilder builder() {
        return new PlanDefinitionComponentBuilder();
    }

    public BribeRioMapper bribeRioMapper() {
        // Nothing is cached, so each caller gets its own mapper.
        return new BribeRioMapper();
    }

    public static final class PlanDefinitionComponentBuilder {
        public AppComponent dependencies;

        public PlanDefinitionComponent build() {
            // A missing AppComponent fails here, at build time, instead of surfacing later through
            // a null dependencies field.
            if (dependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new PlanDefinitionComponent(dependencies);
        }
    }
}
