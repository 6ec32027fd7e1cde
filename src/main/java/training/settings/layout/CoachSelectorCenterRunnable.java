/*
 * A Runnable that pushes the fragment's coach selector down by padding its top, based on positions
 * measured when it runs. It keeps the fragment and a reference view, and it needs both views laid
 * out, because it reads their measured height and on-screen position.
 */
package training.settings.layout;

import android.view.View;

import app.res.ids.ViewIds;
import velrato.android.virtuagym.structure.presentation.widget.coachselection.MyCoachSelectorView;

import kotlin.jvm.internal.Intrinsics;

public final class CoachSelectorCenterRunnable implements Runnable {
    public final CoachIntakeFragment fragment;
    public final View view;

    public CoachSelectorCenterRunnable(CoachIntakeFragment coachIntakeFragment, View view) {
        this.fragment = coachIntakeFragment;
        this.view = view;
    }

    // Adds top padding to the coach selector, half of the free space between it and the given view.
    @Override
    public final void run() {
        // getLocationOnScreen fills x at index 0 and y at index 1; only the y values are used.
        int[] selectorLocation = {0, 0};
        int[] viewLocation = {0, 0};
        ((MyCoachSelectorView) this.fragment._$_findCachedViewById(ViewIds.coach_selector)).getLocationOnScreen(selectorLocation);
        this.view.getLocationOnScreen(viewLocation);
        int selectorTop = selectorLocation[1];
        MyCoachSelectorView myCoachSelectorView = (MyCoachSelectorView) this.fragment._$_findCachedViewById(ViewIds.coach_selector);
        Intrinsics.checkExpressionValueIsNotNull(myCoachSelectorView, "coach_selector");
        // The gap is the view's top minus the selector's bottom; for example, selector top 200,
        // height 300 and view top 700 give a gap of 200 and a top padding of 100.
        int measuredHeight = viewLocation[1] - (selectorTop + myCoachSelectorView.getMeasuredHeight());
        // With no gap or with overlap, padding is left alone; when set, the left, right and bottom
        // padding become 0.
        if (measuredHeight > 0) {
            ((MyCoachSelectorView) this.fragment._$_findCachedViewById(ViewIds.coach_selector)).setPadding(0, measuredHeight / 2, 0, 0);
        }
    }
}
