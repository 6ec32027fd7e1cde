/*
 * Zero-argument Kotlin function that does nothing and returns Unit, usable where a callback is
 * required but no action is wanted.
 */
package app.ui.progress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Stateless, so one shared instance is enough.
     */
    public static final NoOpAction NO_OP = new NoOpAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        super(0);
    }
}
