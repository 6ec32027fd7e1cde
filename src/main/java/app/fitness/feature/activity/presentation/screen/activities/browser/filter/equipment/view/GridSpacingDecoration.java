/*
 * Computes per-cell offsets for a grid with spanCount columns from each child's adapter position.
 * The column is the position modulo spanCount. The first row also gets top spacing, every cell
 * gets bottom spacing, and the side offsets depend on whether the column is first, last or in
 * between.
 */
package app.fitness.feature.activity.presentation.screen.activities.browser.filter.equipment.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.common.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(rect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(recyclerView, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int columns = this.spanCount;
        // Example with spanCount 3: position 4 is column 1, a middle cell with no top offset;
        // position 2 is column 2, the last column, and gets top spacing. A spanCount of 0 throws
        // ArithmeticException here.
        int column = childAdapterPosition % columns;
        // Only the first row gets spacing above it
        if (childAdapterPosition < columns) {
            rect.top = this.spacing;
        }
        int space = this.spacing;
        rect.bottom = space;
        // Horizontal offsets depend on whether the cell is in the first, last or a middle column
        if (column == 0) {
            rect.left = space;
            rect.right = CommonHelpers.roundScaledRatio(1.0f, this.spanCount, space);
            return;
        }
        int lastColumns = this.spanCount;
        // With spanCount 1 every cell is column 0 and returns in the first branch, so this branch
        // is never reached.
        if (column == lastColumns - 1) {
            rect.left = CommonHelpers.roundScaledRatio(1.0f, lastColumns, space);
            rect.right = this.spacing;
            return;
        }
        rect.right = CommonHelpers.roundScaledRatio(2.0f, lastColumns, space);
        rect.left = CommonHelpers.roundScaledRatio(2.0f, this.spanCount, (float) this.spacing);
    }
}
