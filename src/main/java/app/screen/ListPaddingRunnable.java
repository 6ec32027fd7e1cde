/*
 * Runnable bound to a HeaderImageActivity that pads the list and the scroll view so their content
 * begins just under the cover image. It needs laid-out views, because it reads the cover's
 * measured height and the list's current y position.
 */
package app.screen;

import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vondelgym.R;

import app.res.ids.ViewIds;

public final class ListPaddingRunnable implements Runnable {

    public final HeaderImageActivity owner;

    @Override
    public final void run() {
        float coverBottom = (float) ((ImageView) owner._$_findCachedViewById(ViewIds.cover_image)).getMeasuredHeight();
        // Top padding is cover height minus the list's y minus the card spacing: a 600 px cover, a
        // list at y 100 and 16 px spacing give 484 px, which is applied to both views with their
        // other padding kept.
        int listTop = (int) (coverBottom - ((RecyclerView) owner._$_findCachedViewById(ViewIds.list)).getY()
                - owner.getResources().getDimensionPixelSize(R.dimen.workout_card_spacing));
        RecyclerView list = (RecyclerView) owner._$_findCachedViewById(ViewIds.list);
        list.setPadding(list.getPaddingLeft(), listTop, list.getPaddingRight(), list.getPaddingBottom());
        NestedScrollView scroll_view = (NestedScrollView) owner._$_findCachedViewById(ViewIds.scroll_view);
        scroll_view.setPadding(scroll_view.getPaddingLeft(), listTop, scroll_view.getPaddingRight(), scroll_view.getPaddingBottom());
    }

    public ListPaddingRunnable(HeaderImageActivity headerImageActivity) {
        this.owner = headerImageActivity;
    }
}
