/*
 * Flat-map step for one used plan definition. It receives the database lookup for that
 * definition's remote id, inserts the definition when the lookup returns null, and otherwise
 * yields 0 without writing.
 */
package app.sync.plandefinitions;

import java.util.Collections;
import app.db.plan.PlanDefinitionDataMapper;
import app.plan.definition.PlanDefinition;

import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousSingle;

public final class InsertPlanDefinitionIfAbsent<T, R> implements Func1 {

    /**
     * The enclosing mapper, used to reach the sync object's planDefinitionDataMapper at call time.
     */
    public final UserUsedPlanDefinitionsSync.UsedPlanDefinitionsMapper parent;
    public final PlanDefinition planDefinition;

    public InsertPlanDefinitionIfAbsent(UserUsedPlanDefinitionsSync.UsedPlanDefinitionsMapper parent,
            PlanDefinition planDefinition) {
        this.parent = parent;
        this.planDefinition = planDefinition;
    }

    @Override
    public Object call(Object o) {
        PlanDefinition dbPlanDefinition = (PlanDefinition) o;
        Single observable;
        // A null lookup result means no stored row, so the definition held by this step is
        // inserted as a one-element list. For example, an absent definition leads to one insert,
        // while a stored one leads to Single.just(0).
        if (dbPlanDefinition == null) {
            //insert planDefinition if not yet in DB
            PlanDefinitionDataMapper dataMapper =
                    parent.getUserUsedPlanDefinitionsSync().planDefinitionDataMapper;
            // The data mapper is needed only on the insert path, so an unset mapper fails only
            // when something must be inserted.
            if (dataMapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planDefinitionDataMapper");
                throw null;
            }
            PlanDefinition planDefinition = this.planDefinition;
            observable = dataMapper.insert(
                    Collections.singletonList(planDefinition));
        } else {
            Integer zero = 0;
            observable = Single.just(zero);
        }
        return observable;
    }
}
