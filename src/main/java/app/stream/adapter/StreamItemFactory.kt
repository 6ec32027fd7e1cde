// The default stream card: the update's text with its picture or the thumbnail of its video (a
// YouTube video opens the YouTube screen, a Vimeo one the streaming screen).
package app.stream.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.di.AppComponent2
import app.adapter.AdapterDelegate
import app.adapter.AdapterItem
import app.explore.events.AppNavigator
import app.image.loader.ThumbnailSize
import app.res.ids.ViewIds
import app.rx.RxJavaExtensions
import app.stream.model.StreamItem
import app.stream.viewholder.StreamItemViewHolder
import app.ui.extensions.gone
import app.ui.extensions.inflate
import app.ui.extensions.show
import app.vimeo.VimeoVideoFetcher
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * itemCount is a function rather than a number, so each bind reads the list's size at that moment
 * when it sets the bottom shadow.
 */
class StreamItemFactory(private val itemCount: () -> Int) : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            ViewHolder(parent.inflate(R.layout.view_holder_stream_item_base))

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: AdapterItem) {
        (holder as ViewHolder).bindStreamItem(item as StreamItem)
    }

    /**
     * The holder is an inner class so that bindStreamItem can call the factory's itemCount.
     */
    inner class ViewHolder(view: View) : StreamItemViewHolder(view) {

        /**
         * Records which item the holder shows now. The Vimeo callbacks compare against it, so a
         * fetch that finishes after the holder was rebound to another item changes nothing.
         */
        private var boundItem: StreamItem? = null

        /**
         * The navigator is looked up from the view's component on every call, not stored.
         */
        fun getNavigator(): AppNavigator = (ComponentFactories.createViewComponent(itemView) as AppComponent2).navigator()

        override fun bindStreamItem(streamItem: StreamItem) {
            super.bindStreamItem(streamItem)
            boundItem = streamItem
            // A new media widget is inflated on every bind, so the image and thumbnail views found
            // below start from that layout rather than from the previous item.
            setContentView(View.inflate(itemView.context, R.layout.widget_stream_media_view, null))
            val rentaTor = streamItem.rentaTor
            val image = itemView.findViewById<ImageView>(ViewIds.image)
            // A null or empty imageUrl hides the picture.
            if (!rentaTor.imageUrl.isNullOrEmpty()) {
                image.show()
                imageLoader.load(rentaTor.imageUrl, ThumbnailSize.STREAM_ITEM_DETAIL_THUMB_220_220).centerCrop().into(image)
            } else {
                image.gone()
            }
            val thumbnailUrl = rentaTor.thumbnailUrl
            val vimeoId = rentaTor.vimeoId
            // A Vimeo id wins over thumbnailUrl: a card with both shows the Vimeo video. Its
            // thumbnail stays hidden until the fetch succeeds and stays hidden if the fetch fails.
            if (!vimeoId.isNullOrEmpty()) {
                // A Vimeo video shows once its metadata is fetched; the binder plays it on the streaming screen.
                hideVideoThumbnail()
                // Identity (===) rather than equality is checked, so only the exact item bound
                // here may update the views.
                RxJavaExtensions.applySchedulers(VimeoVideoFetcher().fetchVideo(vimeoId))
                        .subscribe({ if (boundItem === streamItem) VideoBinder(this).invoke(it) },
                                { if (boundItem === streamItem) hideVideoThumbnail() })
            } else if (thumbnailUrl != null) {
                // Only this branch gets ShowDetailListener on the thumbnail; the Vimeo branch
                // leaves click handling to VideoBinder.
                showVideoThumbnail(thumbnailUrl)
                itemView.findViewById<View>(ViewIds.video_thumbnail).setOnClickListener(ShowDetailListener(this))
            } else {
                hideVideoThumbnail()
            }
            // For example, with itemCount() returning 5, the shadow is updated for a list of five
            // cards.
            updateBottomShadow(itemCount())
        }

        fun showVideoThumbnail(url: String) {
            val thumbnail = itemView.findViewById<ImageView>(ViewIds.video_thumbnail)
            thumbnail.show()
            imageLoader.loadUrl(url).centerCrop().into(thumbnail)
        }

        fun hideVideoThumbnail() {
            itemView.findViewById<View>(ViewIds.video_thumbnail).gone()
        }
    }
}
