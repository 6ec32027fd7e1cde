/*
 * Exposes TransitionItem construction as a two-argument Kotlin function over the previous and next
 * items. The rest countdown starts at its initial seconds, and unlike PlaylistTransitionBuilder it
 * keeps no timer or finished state from existing transitions.
 */
package activity.playlist;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransitionItemFactory extends Lambda<TransitionItem> implements Function2<PlaylistItem,PlaylistItem,TransitionItem> {
    public static final TransitionItemFactory instance = new TransitionItemFactory();

    public TransitionItemFactory() {
        super(2);
    }

    @Override public TransitionItem invoke(PlaylistItem previous, PlaylistItem next) {
        Intrinsics.checkParameterIsNotNull(previous, "previous");
        Intrinsics.checkParameterIsNotNull(next, "next");
        return new TransitionItem(previous, next);
    }
}
