/*
 * Click handler that asks the holder's navigator to open the current stream item's YouTube video
 * by its id.
 */
package app.stream.adapter;

import android.view.View;

public final class ShowDetailListener implements View.OnClickListener {

    public final StreamItemFactory.ViewHolder viewHolder;

    public ShowDetailListener(StreamItemFactory.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The item is read at click time, so a recycled holder opens the video of whatever item it
        // is currently bound to.
        viewHolder.getNavigator().openYoutubeVideo(viewHolder.getStreamItem().rentaTor.youtubeId);
    }
}
