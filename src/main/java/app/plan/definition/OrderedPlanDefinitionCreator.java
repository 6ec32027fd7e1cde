/*
 * Combines an order and a list of goals into a fresh default plan definition, acting as an RxJava
 * two-argument function that delegates to PlanDefinitionFactory.createPlanDefinition.
 */
package app.plan.definition;

import java.util.List;

import k.a.d.d.b.l.goal.Goal;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func2;

public final class OrderedPlanDefinitionCreator<T1, T2, R> implements Func2<T1, T2, R> {

    public final PlanDefinitionFactory factory;

    public OrderedPlanDefinitionCreator(PlanDefinitionFactory planDefinitionFactory) {
        this.factory = planDefinitionFactory;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        Integer order = (Integer) obj;
        List list = (List) obj2;
        PlanDefinitionFactory planDefinitionFactory = this.factory;
        Intrinsics.checkExpressionValueIsNotNull(order, "order");
        // Only the first goal is used, so an empty list throws IndexOutOfBoundsException.
        return PlanDefinitionFactory.createPlanDefinition(planDefinitionFactory, order.intValue(), (Goal) list.get(0));
    }
}
