/*
 * Drives the rest timer on the rest-selection sheet, whose seconds field is the state these clicks
 * read and write. Kinds 0 and 1 step seconds up or down to a multiple of five, clamped to 0 to
 * 600, and redraw the timer text from getFormattedTime. Kind 2 reports the current seconds to the
 * listener as the rest time, and kind 3 reports them through onApplyToAllChanged. The listener
 * must be set before kind 2 or 3 is clicked; other kinds throw a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import app.res.ids.ViewIds;
import app.screen.RestSelectionBottomSheet;
import kotlin.jvm.internal.Intrinsics;

public final class TimerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public TimerClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int min;
        TextView textView;
        RestSelectionBottomSheet restSelectionBottomSheet;
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind == 3) {
                        restSelectionBottomSheet = (RestSelectionBottomSheet) this.target;
                        RestSelectionBottomSheet.RestSelectionListener restSelectionListener = restSelectionBottomSheet.listener;
                        if (restSelectionListener != null) {
                            // Passes the same seconds value as kind 2 but through the apply-to-all
                            // callback.
                            restSelectionListener.onApplyToAllChanged(restSelectionBottomSheet.seconds);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                    throw null;
                }
                restSelectionBottomSheet = (RestSelectionBottomSheet) this.target;
                RestSelectionBottomSheet.RestSelectionListener restSelectionListener2 = restSelectionBottomSheet.listener;
                if (restSelectionListener2 != null) {
                    // Sends the value as it stands; the steps of kinds 0 and 1 have already kept
                    // it within 0 to 600.
                    restSelectionListener2.onRestTimeChanged(restSelectionBottomSheet.seconds);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("listener");
                throw null;
            }
            restSelectionBottomSheet = (RestSelectionBottomSheet) this.target;
            // Decrement: ceil((s - 5) / 5) * 5 rounds up to a multiple of five. For example, 23
            // gives 18/5 = 3.6, ceil 4, so 20; 20 gives 15; 3 gives ceil(-0.4) = 0, and max keeps
            // it at 0.
            min = Math.max(0, (int) (float) Math.ceil((float) (restSelectionBottomSheet.seconds - 5) / 5) * 5);
            // The sheet's seconds are updated before the redraw so that getFormattedTime reads the
            // new value.
            restSelectionBottomSheet.seconds = min;
            textView = (TextView) ((RestSelectionBottomSheet) this.target)._$_findCachedViewById(ViewIds.timer);
            Intrinsics.checkExpressionValueIsNotNull(textView, "timer");
            textView.setText(((RestSelectionBottomSheet) this.target).getFormattedTime());
            return;
        }
        restSelectionBottomSheet = (RestSelectionBottomSheet) this.target;
        // Increment: floor((s + 5) / 5) * 5 rounds down to a multiple of five. For example, 23
        // gives 28/5 = 5.6, floor 5, so 25; 600 gives 605, which min caps at 600.
        min = Math.min(600, (int) (float) Math.floor((float) (restSelectionBottomSheet.seconds + 5) / 5) * 5);
        restSelectionBottomSheet.seconds = min;
        textView = (TextView) ((RestSelectionBottomSheet) this.target)._$_findCachedViewById(ViewIds.timer);
        Intrinsics.checkExpressionValueIsNotNull(textView, "timer");
        // The timer is redrawn from the sheet rather than from min, so the text shows whatever
        // getFormattedTime makes of the stored seconds.
        textView.setText(((RestSelectionBottomSheet) this.target).getFormattedTime());
    }
}
