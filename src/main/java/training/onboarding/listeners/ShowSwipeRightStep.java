/*
 * Sets up the swipe-right step of the onboarding demo. It shows the right-swipe message, removes
 * the long-press icon and fades in the swipe-right and done icons. Unlike the chained steps, it
 * holds the activity directly rather than reaching it through another step.
 */
package training.onboarding.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import app.res.ids.ViewIds;

import app.ui.extensions.ViewUtils;

import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowSwipeRightStep extends Lambda<Unit> implements Function0<Unit> {
    public final TrainingDetailsOnboardingActivity activity;

    /**
     * All three fade calls use the same 200L duration argument as the other step callbacks.
     */
    @Override
    public final Unit invoke() {
        ((TextView)this.activity._$_findCachedViewById(ViewIds.gesture_animation_information)).setText(R.string.training_detail_onboarding_swipe_actions_to_right);
        ImageView gesture_long_press_icon = (ImageView)this.activity._$_findCachedViewById(ViewIds.gesture_long_press_icon);
        Intrinsics.checkExpressionValueIsNotNull(gesture_long_press_icon, "gesture_long_press_icon");
        // Removes the long-press icon that ShowHoldStep fades in.
        ViewUtils.fadeOutToGone(gesture_long_press_icon, 200L);
        ImageView gesture_swipe_right_icon = (ImageView)this.activity._$_findCachedViewById(ViewIds.gesture_swipe_right_icon);
        Intrinsics.checkExpressionValueIsNotNull(gesture_swipe_right_icon, "gesture_swipe_right_icon");
        ViewUtils.fadeIn(gesture_swipe_right_icon, 200L);
        ImageView done_icon = (ImageView)this.activity._$_findCachedViewById(ViewIds.done_icon);
        Intrinsics.checkExpressionValueIsNotNull(done_icon, "done_icon");
        // The done icon faded in here is faded out again by ShowSwipeLeftStep.
        ViewUtils.fadeIn(done_icon, 200L);
        return Unit.INSTANCE;
    }

    public ShowSwipeRightStep(TrainingDetailsOnboardingActivity activity) {
        super(0);
        this.activity = activity;
    }
}
