/*
 * Switches the onboarding demo to the hold step. It sets the information text to the hold message,
 * fades out the swipe-left and select-mode icons and fades in the long-press icon, each with the
 * same 200L duration argument. StartHoldStep passes it to the activity as one of its two
 * callbacks.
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

public final class ShowHoldStep extends Lambda<Unit> implements Function0<Unit> {
    public final StartHoldStep step;

    @Override
    public final Unit invoke() {
        ((TextView)this.step.step.activity._$_findCachedViewById(ViewIds.gesture_animation_information)).setText(R.string.training_detail_onboarding_swipe_actions_hold);
        ImageView gesture_swipe_left_icon = (ImageView)this.step.step.activity._$_findCachedViewById(ViewIds.gesture_swipe_left_icon);
        // Each lookup is null-checked just before its fade, so an id missing from the layout
        // throws at that view, after the earlier views have already started changing.
        Intrinsics.checkExpressionValueIsNotNull(gesture_swipe_left_icon, "gesture_swipe_left_icon");
        ViewUtils.fadeOutToGone(gesture_swipe_left_icon, 200L);
        ImageView select_mode_icon = (ImageView)this.step.step.activity._$_findCachedViewById(ViewIds.select_mode_icon);
        Intrinsics.checkExpressionValueIsNotNull(select_mode_icon, "select_mode_icon");
        // The select-mode icon goes to invisible rather than gone, unlike the swipe-left icon, so
        // it keeps its place in the layout.
        ViewUtils.fadeOutToInvisible(select_mode_icon, 200L);
        ImageView gesture_long_press_icon = (ImageView)this.step.step.activity._$_findCachedViewById(ViewIds.gesture_long_press_icon);
        Intrinsics.checkExpressionValueIsNotNull(gesture_long_press_icon, "gesture_long_press_icon");
        ViewUtils.fadeIn(gesture_long_press_icon, 200L);
        return Unit.INSTANCE;
    }

    public ShowHoldStep(StartHoldStep step) {
        super(0);
        this.step = step;
    }
}
