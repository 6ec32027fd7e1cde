/*
 * Writes one downloaded batch of plan definitions and emits how many rows it changed. Each plan
 * marked deleted that has a remote id adds its delete to a chain of zipped singles. All other
 * plans go into a single saveAll call.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

import app.db.plan.PlanDefinitionDataMapper;
import app.plan.definition.PlanDefinition;
import rx.Single;
import rx.functions.Func1;

/**
 * Writes downloaded plan definitions: those the server marks deleted are removed here, the others
 * are stored (a stored one replaced). Emits how many plans were removed or stored.
 */
public class PlanDefinitionWriter implements Func1<List<PlanDefinition>, Single<Number>> {

    public PlanDefinitionDataMapper planDefinitionDataMapper = new PlanDefinitionDataMapper();

    @Override
    public Single<Number> call(List<PlanDefinition> planDefinitions) {
        List<PlanDefinition> kept = new ArrayList<>();
        // The running total starts at 0, so a batch with no deletions gives just the save count.
        Single<Integer> deletions = Single.just(0);
        for (final PlanDefinition plan : planDefinitions) {
            // A plan marked deleted that has no remote id is not deleted here; it goes to the kept
            // list and is saved.
            if (plan.deleted && plan.remoteId != null) {
                deletions = deletions.zipWith(planDefinitionDataMapper.deleteByRemoteId(plan.remoteId),
                        new rx.functions.Func2<Integer, Integer, Integer>() {
                            @Override
                            public Integer call(Integer total, Integer count) {
                                return total + count;
                            }
                        });
            } else {
                kept.add(plan);
            }
        }
        // The result adds the two counts: 2 deleted and 5 saved gives 7. An error from any delete
        // or from the save fails the whole single.
        return deletions.zipWith(planDefinitionDataMapper.saveAll(kept), new rx.functions.Func2<Integer, Integer, Number>() {
            @Override
            public Number call(Integer deleted, Integer saved) {
                return deleted + saved;
            }
        });
    }
}
