package app.ui.progress;

import t1.Unit;
import t1.v.b.Function0;
import t1.v.c.Lambda;

/**
 * Shared action that does nothing; use NO_OP instead of creating new instances.
 */
public final class NoOpAction extends Lambda implements Function0<Unit> {
    public static final NoOpAction NO_OP = new NoOpAction();

    @Override
    public Object invoke() {
        return Unit.a;
    }

    public NoOpAction() {
        super(0);
    }
}
