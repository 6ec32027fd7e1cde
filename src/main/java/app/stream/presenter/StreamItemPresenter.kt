// Presenter of a stream card: likes and unlikes its update on the club API (the card changes at once and back when sending fails) and shows who likes it.
package app.stream.presenter

import app.api.request.JsonPutRequest
import app.auth.session.ReadOnlyTestAccountInterceptor
import app.resources.ResourceProvider
import app.stream.model.StreamItem
import app.util.CommonUtils
import message.request.LikeRequest
import message.request.RentaTorLikeRequest
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import velrato.android.common.structure.domain.db.rentator.RentaTorRepository
import velrato.android.virtuagym.pro.vondelgym.R

class StreamItemPresenter {

    lateinit var view: StreamItemView
    lateinit var streamItem: StreamItem
    lateinit var apiClient: ReadOnlyTestAccountInterceptor
    lateinit var rentaTorRepository: RentaTorRepository
    lateinit var resourceProvider: ResourceProvider

    /** Shows the likers line where the card shows likers and somebody likes the update. */
    fun update() {
        val likeCount = streamItem.rentaTor.likeCount
        if (streamItem.showLikers && likeCount > 0) {
            view.setLikersNames(resourceProvider.getQuantityString(R.plurals.social_people_like_this, likeCount, likeCount))
            view.showLikers()
        } else {
            view.hideLikers()
        }
    }

    /** Likes the update, or unlikes it when the user likes it already. */
    fun onLikeClicked() {
        val item = streamItem
        val rentaTor = item.rentaTor
        val like = !rentaTor.isLiked
        setLiked(item, like)
        if (like) view.onLiked(item) else view.onLike(item)
        val request: JsonPutRequest = if (rentaTor.derivedFromMessage) LikeRequest(rentaTor.messageId, like) else RentaTorLikeRequest(rentaTor.updateId, like)
        apiClient.execute(request)
                .map { storeCounts(item) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { error ->
                    CommonUtils.logThrowable(error)
                    setLiked(item, !like)
                    if (like) {
                        view.onUnliked(item)
                        view.showLikeError()
                    } else {
                        view.onLiked(item)
                        view.showUnlikeError()
                    }
                })
    }

    private fun setLiked(item: StreamItem, liked: Boolean) {
        item.rentaTor.isLiked = liked
        item.rentaTor.likeCount = Math.max(0, item.rentaTor.likeCount + if (liked) 1 else -1)
    }

    /** The stored update keeps the new counts. */
    private fun storeCounts(item: StreamItem): Int =
            if (item.rentaTor.id > 0) rentaTorRepository.updateCounts(item.rentaTor) else 0
}
