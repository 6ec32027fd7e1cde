// What a stream card shows for its presenter: the like state and its changes, the likers and the posting time.
package app.stream.presenter

import app.stream.model.StreamItem

interface StreamItemView {
    fun showItem(streamItem: StreamItem)
    fun onLiked(streamItem: StreamItem)
    fun onUnliked(streamItem: StreamItem)
    fun showLikeError()
    fun showUnlikeError()
    fun onLike(streamItem: StreamItem)
    fun showLikers()
    fun setLikersNames(likersNames: String)
    fun hideLikers()
    fun setPostedTime(postedTimeText: String)
}
