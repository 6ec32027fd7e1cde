/*
 * Singleton Kotlin callback that accepts any value, including null, and does nothing, for places
 * that require a handler but need no reaction.
 */
package app.diary.futureplan.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    public NoOpHandler() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Object ignored) {
        return Unit.INSTANCE;
    }
}
