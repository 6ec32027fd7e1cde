/*
 * Forwards vertical scroll changes of a NestedScrollView to HeaderImageActivity.onScrolled as a
 * delta: scrolling from 200 to 250 passes 50, and scrolling back passes a negative value.
 */
package app.screen;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    public final HeaderImageActivity owner;

    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        HeaderImageActivity.onScrolled(owner, scrollY - oldScrollY);
    }

    public NestedScrollListener(HeaderImageActivity headerImageActivity) {
        this.owner = headerImageActivity;
    }
}
