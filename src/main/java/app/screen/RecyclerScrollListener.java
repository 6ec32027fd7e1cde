/*
 * Forwards a RecyclerView's vertical scroll delta to HeaderImageActivity.onScrolled, the handler
 * NestedScrollListener also feeds; horizontal movement is ignored.
 */
package app.screen;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final HeaderImageActivity owner;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        HeaderImageActivity.onScrolled(owner, dy);
    }

    public RecyclerScrollListener(HeaderImageActivity headerImageActivity) {
        this.owner = headerImageActivity;
    }
}
