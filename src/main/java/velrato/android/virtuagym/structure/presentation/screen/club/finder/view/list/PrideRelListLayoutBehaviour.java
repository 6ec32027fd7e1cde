/*
 * Extends AppBarLayout.Behavior and changes only how nested flings are handled; the two-argument
 * constructor lets the layout XML attach it.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.finder.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/** The club finder list's header behaviour: a fling down the list (negative velocity) opens the header again. */
public class PrideRelListLayoutBehaviour extends AppBarLayout.Behavior {

    public PrideRelListLayoutBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout header, View target, float velocityX,
                                 float velocityY, boolean consumed) {
        // Example: a velocityY of -1200 expands the header with animation and reports the fling as
        // consumed; zero or positive values go to the default handling.
        if (velocityY < 0) {
            header.setExpanded(true, true);
            return true;
        }
        return super.onNestedFling(coordinatorLayout, header, target, velocityX, velocityY, consumed);
    }
}
