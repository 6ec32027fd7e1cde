/*
 * A no-argument Kotlin function that hands a fixed goal item to a view holder's listener. It
 * captures the holder and the item when built, so the selection can be reported whenever it is
 * invoked.
 */
package app.welvovel.adapter;

import goal.selection.model.GoalItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GoalSelectedAction extends Lambda<Unit> implements Function0<Unit> {
    public final WelvoVelAdapter.WelvoVelViewHolder callbacks;
    public final GoalItem goalItem;

    public GoalSelectedAction(WelvoVelAdapter.WelvoVelViewHolder welvoVelViewHolder, GoalItem goalItem) {
        super(0);
        this.callbacks = welvoVelViewHolder;
        this.goalItem = goalItem;
    }

    @Override
    public Unit invoke() {
        // The listener is read from the holder when this runs, not when the action is built, so
        // whichever listener is set at that moment receives the item.
        this.callbacks.getListener().onWelvoVelSelected(this.goalItem);
        return Unit.INSTANCE;
    }
}
