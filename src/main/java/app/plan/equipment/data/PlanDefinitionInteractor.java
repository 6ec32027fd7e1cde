/*
 * Holds the plan definition repository, which goal count queries read, so it must be assigned
 * before they run.
 */
package app.plan.equipment.data;

import app.db.plan.PlanDefinitionRepository;

public final class PlanDefinitionInteractor {
    public PlanDefinitionRepository planDefinitionRepository;
}
