/*
 * Callback for the result of a video metadata fetch. A non-null result wires a PlayVideoListener
 * onto the holder's thumbnail and shows that thumbnail; null hides it.
 */
package app.stream.adapter;

import android.widget.ImageView;

import app.res.ids.ViewIds;
import app.vimeo.VimeoVideoFetcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VideoBinder extends Lambda<Unit> implements Function1<VimeoVideoFetcher.VideoMetaData, Unit> {

    public final StreamItemFactory.ViewHolder viewHolder;

    public VideoBinder(StreamItemFactory.ViewHolder viewHolder) {
        // The argument 1 is the arity the Kotlin Lambda base records for this one-parameter
        // function.
        super(1);
        this.viewHolder = viewHolder;
    }

    @Override
    public Unit invoke(VimeoVideoFetcher.VideoMetaData video) {
        if (video != null) {
            ImageView imageView = viewHolder.itemView.findViewById(ViewIds.video_thumbnail);
            // The listener is replaced on each call, so a tap plays the most recently delivered
            // video.
            imageView.setOnClickListener(new PlayVideoListener(this, video));
            viewHolder.showVideoThumbnail(video.videoThumbnailUrl);
        } else {
            viewHolder.hideVideoThumbnail();
        }
        // Kotlin's Function1 contract requires returning the Unit singleton.
        return Unit.INSTANCE;
    }

}
