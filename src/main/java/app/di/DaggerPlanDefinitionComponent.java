/*
 * Builds the plan definition mappers on a module that supplies the app's resources.
 * Builder.build() falls back to a new DataModule when none was set. Each getter call creates new
 * objects: getPlanDefinitionDataMapper makes its own plan definition mapper, and every resource
 * lookup wraps the app context again.
 */
package app.di;

import app.db.plan.PlanDefinitionDataMapper;
import app.resources.ContextResourceProvider;
import app.resources.ResourceProvider;
import app.settings.App;
import app.actinst.schema.ActivityRepository;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;

/** Builds the plan definition upload's mappers on the app's resources. */
public final class DaggerPlanDefinitionComponent {

    public final DataModule dataModule;

    DaggerPlanDefinitionComponent(DataModule dataModule) {
        this.dataModule = dataModule;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The plan definition mapper, with the activity mapper in the user's units. */
    public PlanDefinitionMapper getPlanDefinitionMapper() {
        PlanDefinitionMapper mapper = new PlanDefinitionMapper();
        mapper.activityMapper = ActivityRepository.mapperForSettings();
        // Each call makes a new ContextResourceProvider over App.context.
        mapper.resourceRetriever = dataModule.getResourceProvider();
        return mapper;
    }

    public PlanDefinitionDataMapper getPlanDefinitionDataMapper() {
        PlanDefinitionDataMapper dataMapper = new PlanDefinitionDataMapper();
        dataMapper.planDefinitionMapper = getPlanDefinitionMapper();
        return dataMapper;
    }

    /** Gives the component the app's resources. */
    public static final class DataModule {
        public ResourceProvider getResourceProvider() {
            return new ContextResourceProvider(App.context);
        }
    }

    public static final class Builder {
        public DataModule dataModule;

        public DaggerPlanDefinitionComponent build() {
            // Leaving dataModule null gives the default module.
            return new DaggerPlanDefinitionComponent(dataModule != null ? dataModule : new DataModule());
        }
    }
}
