/*
 * Reports the start of each touch on a group row to the interaction listener, if one is set.
 */
package app.diary.dortenor;

import android.view.MotionEvent;
import android.view.View;

import activity.diary.day.view.list.ItemInteraction;

import kotlin.jvm.internal.Intrinsics;

public final class ItemTouchListener implements View.OnTouchListener {
    public final LinkedActivityViewHolder holder;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkExpressionValueIsNotNull(event, "event");
        // Masked action 0 is MotionEvent.ACTION_DOWN, so only the first finger's press is
        // reported; moves and releases are ignored.
        if (event.getActionMasked() == 0) {
            LinkedActivityViewHolder linkedActivityViewHolder = holder;
            ItemInteraction.Listener listener = linkedActivityViewHolder.listeners.interaction;
            if (listener != null) {
                listener.onTouchStart(linkedActivityViewHolder);
            }
        }
        // Every event is reported as handled, so this view consumes all the touches it receives.
        return true;
    }

    public ItemTouchListener(LinkedActivityViewHolder holder) {
        this.holder = holder;
    }
}
