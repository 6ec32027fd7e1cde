package activity.playlist;

import t1.v.b.p;
import t1.v.c.i;
import t1.v.c.j;

/**
 * Shared stateless factory for a transition between two items; both must be non-null.
 */
public final class TransitionItemFactory extends j implements p<PlaylistItem,PlaylistItem,TransitionItem> {
    public static final TransitionItemFactory instance = new TransitionItemFactory();

    public TransitionItemFactory() {
        super(2);
    }

    @Override public TransitionItem invoke(PlaylistItem previous, PlaylistItem next) {
        i.f(previous, "previous");
        i.f(next, "next");
        return new TransitionItem(previous, next);
    }
}
