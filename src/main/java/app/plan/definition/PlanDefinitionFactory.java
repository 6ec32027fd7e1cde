/*
 * Builds new plan definitions owned by the user, either as defaults for a goal or as copies of an
 * existing definition. createPlanDefinition reads the default name through resourceRetriever,
 * which must be set before the call. Both paths produce records with null ids and MYSELF privacy.
 * The custom and mine flags are on, and dirty is set.
 */
package app.plan.definition;

import java.util.ArrayList;
import java.util.List;

import app.activity.mapping.Activity2;
import app.db.plan.PlanDefinitionRepository;
import app.club.info.ClubInfo;
import k.a.d.d.b.l.goal.Goal;
import k.a.d.d.b.l.goal.GoalRepository;
import app.res.color.StringRes;
import app.resources.ResourceProvider;
import app.ui.login.CollectionUtils;
import app.units.Timestamp;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func2;

public final class PlanDefinitionFactory {

    /**
     * Must be assigned before createPlanDefinition runs, or that method throws
     * UninitializedPropertyAccessException.
     */
    public ResourceProvider resourceRetriever;

    public GoalRepository resourceCache;

    public PlanDefinitionRepository dataSource;

    /**
     * Inner class, so that call can reach the enclosing factory; it maps a source definition and a
     * numeric order to a new definition.
     */
    public final class PlanDefinitionUpdater implements Func2 {

        // Copies an existing definition as a new, dirty plan owned by the user at the given order.
        @Override
        public Object call(Object source, Object order) {
            PlanDefinition copy = (PlanDefinition) source;
            int orderPosition = ((Number) order).intValue();
            PlanDefinitionFactory factory = PlanDefinitionFactory.this;
            PlanDefinition result;
            if (copy != null) {
                Timestamp modified = Timestamp.Companion.now();
                // The copy shares the source's equipmentKeys and dayNames list objects, while ids,
                // clubId and activities start empty or null and isPublic and isCircuitTraining are
                // cleared.
                result = new PlanDefinition(null, null, copy.name, modified, orderPosition, copy.thumbnail, copy.description, copy.difficulty, copy.duration, copy.goal, Privacy.MYSELF, copy.equipment, copy.equipmentKeys, copy.dayNames, copy.repeat, copy.proOnly, copy.daysPerWeek, true, false, true, false, null, false, true, new ArrayList<>());
            } else {
                if (copy == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                result = createPlanDefinition(factory, orderPosition, copy.goal);
            }
            return result;
        }
    }

    public static final PlanDefinition createPlanDefinition(PlanDefinitionFactory planDefinitionFactory, int position, Goal goal) {
        ResourceProvider resourceProvider = planDefinitionFactory.resourceRetriever;
        if (resourceProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
            throw null;
        }
        String name = resourceProvider.getString(StringRes.new_workout);
        Timestamp modified = Timestamp.Companion.now();
        // One empty day name gives the default plan one day, consistent with the daysPerWeek of 1
        // passed below.
        List dayNames = CollectionUtils.listOf("");
        long order = position;
        ClubInfo clubInfo = ClubInfo.NOVICE;
        // Checked after the name lookup, so a missing resource provider is reported before a null
        // goal.
        if (goal == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Privacy privacy = Privacy.MYSELF;
        ArrayList<List<Activity2>> daysWithActivities = new ArrayList<>();
        return new PlanDefinition(null, null, name, modified, order, null, "", clubInfo, 0L, goal, privacy, null, null, dayNames, 1, false, 1, true, false, true, false, null, false, true, daysWithActivities);
    }
}
