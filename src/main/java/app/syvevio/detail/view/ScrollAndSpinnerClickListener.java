/*
 * A click handler that scrolls the activity's list to its first position and then opens the
 * content type spinner as if it had been tapped. The clicked view is ignored.
 */
package app.syvevio.detail.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import app.res.color.ViewIds;

public final class ScrollAndSpinnerClickListener implements View.OnClickListener {
    /**
     * Both views are looked up again through this activity on every click.
     */
    public final ProgressDetailActivity fragment;

    public ScrollAndSpinnerClickListener(ProgressDetailActivity progressDetailActivity) {
        this.fragment = progressDetailActivity;
    }

    /**
     * The list is scrolled before the spinner opens.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((RecyclerView) this.fragment._$_findCachedViewById(ViewIds.list)).scrollToPosition(0);
        ((AppCompatSpinner) this.fragment._$_findCachedViewById(ViewIds.content_type_selector)).performClick();
    }
}
