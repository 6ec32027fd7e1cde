// Keeps the input being typed in visible above the soft keyboard, in an editor that scrolls.
package app.main.shared.base.module.feature.exercise.form.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

public class AdjustResizeKeyboardScrollViewHelper {

    /** Scrolls the scroll view so the whole input shows. */
    public void scrollToInput(ScrollView scrollView, View input) {
        Rect bounds = new Rect();
        input.getDrawingRect(bounds);
        scrollView.offsetDescendantRectToMyCoords(input, bounds);
        View content = scrollView.getChildAt(0);
        bounds.offset(content.getScrollX() - content.getLeft(), content.getScrollY() - content.getTop());
        scrollView.requestChildRectangleOnScreen(content, bounds, false);
    }
}
