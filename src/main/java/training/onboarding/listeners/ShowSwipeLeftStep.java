/*
 * Moves the onboarding demo from the swipe-right step to the swipe-left step. It sets the
 * left-swipe message, swaps the swipe-right icon for the swipe-left icon, removes the done icon
 * and brings back the select-mode icon. StartGestureStep passes it as one of its two callbacks,
 * and it reaches the activity through that step.
 */
package training.onboarding.listeners;

import android.widget.ImageView;
import android.widget.TextView;

import app.res.ids.ViewIds;

import app.ui.extensions.ViewUtils;

import velrato.android.virtuagym.pro.vondelgym.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowSwipeLeftStep extends Lambda<Unit> implements Function0<Unit> {
    public final StartGestureStep step;

    @Override
    public final Unit invoke() {
        ((TextView)this.step.activity._$_findCachedViewById(ViewIds.gesture_animation_information)).setText(R.string.training_detail_onboarding_swipe_actions_to_left);
        ImageView gesture_swipe_right_icon = (ImageView)this.step.activity._$_findCachedViewById(ViewIds.gesture_swipe_right_icon);
        // Each view lookup is checked for null before its fade, so a missing view throws at that
        // point with the view's name in the message.
        Intrinsics.checkExpressionValueIsNotNull(gesture_swipe_right_icon, "gesture_swipe_right_icon");
        ViewUtils.fadeOutToGone(gesture_swipe_right_icon, 200L);
        ImageView gesture_swipe_left_icon = (ImageView)this.step.activity._$_findCachedViewById(ViewIds.gesture_swipe_left_icon);
        Intrinsics.checkExpressionValueIsNotNull(gesture_swipe_left_icon, "gesture_swipe_left_icon");
        ViewUtils.fadeIn(gesture_swipe_left_icon, 200L);
        ImageView done_icon = (ImageView)this.step.activity._$_findCachedViewById(ViewIds.done_icon);
        Intrinsics.checkExpressionValueIsNotNull(done_icon, "done_icon");
        // Removes the done icon that ShowSwipeRightStep fades in.
        ViewUtils.fadeOutToGone(done_icon, 200L);
        ImageView select_mode_icon = (ImageView)this.step.activity._$_findCachedViewById(ViewIds.select_mode_icon);
        Intrinsics.checkExpressionValueIsNotNull(select_mode_icon, "select_mode_icon");
        // The select-mode icon shown here is faded out again by ShowHoldStep.
        ViewUtils.fadeIn(select_mode_icon, 200L);
        return Unit.INSTANCE;
    }

    public ShowSwipeLeftStep(StartGestureStep step) {
        super(0);
        this.step = step;
    }
}
