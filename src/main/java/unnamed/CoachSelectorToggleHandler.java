package unnamed;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.coachselection.MyCoachSelectorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Branch 0 expands the MyCoachSelectorView, branch 1 collapses it; a disabled view ignores both.
 */
public final class CoachSelectorToggleHandler extends Lambda implements Function1 {
    public final int branch;
    public final Object owner;

    public CoachSelectorToggleHandler(int branch, Object owner) {
        super(1);
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull((View) p1, "it");
            // Collapsing happens only while expanded, so repeated clicks don't redraw.
            if (((MyCoachSelectorView) owner).hasMaleCoach && !((MyCoachSelectorView) owner).videoIsPlaying) {
                ((MyCoachSelectorView) owner).hasMaleCoach = false;
                ((MyCoachSelectorView) owner).setCoachGender();
                ((MyCoachSelectorView) owner).playNewCoachSelectedVideo();
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull((View) p1, "it");
        // Icon and list are updated after the flag changes, because both read the expanded state.
        if (!((MyCoachSelectorView) owner).hasMaleCoach && !((MyCoachSelectorView) owner).videoIsPlaying) {
            ((MyCoachSelectorView) owner).hasMaleCoach = true;
            ((MyCoachSelectorView) owner).setCoachGender();
            ((MyCoachSelectorView) owner).playNewCoachSelectedVideo();
        }
        return Unit.INSTANCE;
    }
}
