package unnamed;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.coachselection.MyCoachSelectorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Branch 0 selects the male coach of the MyCoachSelectorView, branch 1 the female one; taps while a video plays are ignored.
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
    public final Object invoke(Object view) {
        if (branch != 0) {
            if (branch != 1) {
                throw null;
            }
            Intrinsics.checkParameterIsNotNull((View) view, "it");
            // Switching happens only from the other coach, so repeated clicks don't replay the video.
            if (((MyCoachSelectorView) owner).hasMaleCoach && !((MyCoachSelectorView) owner).videoIsPlaying) {
                ((MyCoachSelectorView) owner).hasMaleCoach = false;
                ((MyCoachSelectorView) owner).setCoachGender();
                ((MyCoachSelectorView) owner).playNewCoachSelectedVideo();
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkParameterIsNotNull((View) view, "it");
        // The gender is stored and the video played after the flag changes, because both read it.
        if (!((MyCoachSelectorView) owner).hasMaleCoach && !((MyCoachSelectorView) owner).videoIsPlaying) {
            ((MyCoachSelectorView) owner).hasMaleCoach = true;
            ((MyCoachSelectorView) owner).setCoachGender();
            ((MyCoachSelectorView) owner).playNewCoachSelectedVideo();
        }
        return Unit.INSTANCE;
    }
}
