// Presenter of a member's profile header: loads the profile and its social counts, follows, likes, and opens the lists and the picture.
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.presenter

import android.content.Context
import android.graphics.Bitmap
import app.analytics.events.AnalyticsTracker
import app.analytics.events.ScreenName
import app.common.api.follow.repository.FollowRequester
import app.resources.ResourceProvider
import app.util.CommonUtils
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileBus
import velrato.android.virtuagym.structure.presentation.screen.profile.ProfileNavigator
import velrato.android.virtuagym.structure.presentation.screen.profile.repository.ProfileLikesRepository
import velrato.android.virtuagym.structure.presentation.screen.profile.repository.ProfileStatsRepository
import velrato.android.virtuagym.structure.presentation.screen.profile.repository.SocialProfile
import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.model.UserProfileHeaderItem

/**
 * Drives one profile header item. onViewResumed stores the view and item, works out from the ids
 * whether the profile is the member's own, and starts loading it. Every load goes through
 * show(Single), which runs it on the io scheduler and hands the resulting SocialProfile to
 * show(SocialProfile) on the main thread: the first load, a follow change followed by a reload,
 * and a like change. onViewResumed must run before any click handler, since the view and item are
 * set only there. onViewPaused cancels pending loads and the picked-picture stream.
 */
class UserProfileHeaderItemPresenter {

    /**
     * Assigned from outside before onViewResumed; reading one that is still unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: ProfileNavigator
    lateinit var resourceProvider: ResourceProvider
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var likesRepository: ProfileLikesRepository
    lateinit var statsRepository: ProfileStatsRepository
    lateinit var userDetails: UserProfile
    lateinit var eventBus: ProfileBus
    var followRequester = FollowRequester()

    /**
     * Set only in onViewResumed, so a tap before the first resume throws.
     */
    private lateinit var view: UserProfileHeaderViewContract
    private lateinit var item: UserProfileHeaderItem
    /**
     * The last profile shown; null until the first load arrives, so until then onImageClicked does
     * nothing.
     */
    private var profile: SocialProfile? = null
    private val subscriptions = CompositeSubscription()

    /**
     * Compares the item's id with userDetails' id on each read, so item must already be set.
     */
    private val isOwnProfile: Boolean
        get() = item.userId == userDetails.userId

    /** Shows whose profile this is and loads it. */
    fun onViewResumed(view: UserProfileHeaderViewContract, item: UserProfileHeaderItem) {
        this.view = view
        this.item = item
        // Unsubscribes the loads and the picture stream from an earlier resume, so a late result
        // cannot overwrite this item and the stream is not followed twice.
        subscriptions.clear()
        analyticsInteractor.trackScreen(if (isOwnProfile) ScreenName.USER_PROFILE_ME else ScreenName.USER_PROFILE)
        view.hideSocialStats()
        if (isOwnProfile) {
            view.hideButtonContainer()
            view.setNameContainerActive()
            // Only the own profile follows a freshly picked picture, which is shown at once
            // without a reload.
            subscriptions.add(eventBus.load(ProfileBus.profileImagePickedObservable) { view.setImage(it) })
        } else {
            view.showButtonContainer()
            view.setNameContainerInactive()
        }
        show(statsRepository.loadProfile(item.userId))
    }

    fun onViewPaused() {
        subscriptions.clear()
    }

    /**
     * The new follow state comes from a fresh profile load after the request. If the request
     * fails, flatMap skips the reload and the error is only logged.
     */
    fun onFollowClicked() = show(followRequester.setFollowing(item.userId, true).flatMap { statsRepository.loadProfile(item.userId) })

    fun onUnfollowClicked() = show(followRequester.setFollowing(item.userId, false).flatMap { statsRepository.loadProfile(item.userId) })

    /**
     * Here the like request's own result is the profile shown, with no separate reload.
     */
    fun onLikeClicked() = show(likesRepository.setLiked(item.userId, true))

    fun onUnlikeClicked() = show(likesRepository.setLiked(item.userId, false))

    fun onFollowersClicked() = navigator.openFollowers(view.getContext(), item.userId)

    fun onFollowingsClicked() = navigator.openFollowings(view.getContext(), item.userId)

    fun onLikesClicked() = navigator.openLikers(view.getContext(), item.userId)

    /** The picture opens large when there is one. */
    fun onImageClicked() {
        // An empty URL counts as no picture, the same as null.
        profile?.imageUrl?.takeIf { it.isNotEmpty() }?.let { navigator.openImage(view.getContext(), it) }
    }

    /** The own name leads to the own account. */
    fun onNameContainerClicked() {
        if (isOwnProfile) {
            navigator.openAccountSettings(view.getContext())
        }
    }

    /**
     * Errors are only logged, so the view keeps what it showed before. Adding the request to
     * subscriptions lets pause and resume cancel it.
     */
    private fun show(load: Single<SocialProfile>) {
        subscriptions.add(load.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ show(it) }, { CommonUtils.logThrowable(it) }))
    }

    private fun show(profile: SocialProfile) {
        this.profile = profile
        view.setName(profile.name)
        // A null or empty URL shows the gender-neutral drawable; otherwise that drawable is passed
        // as the error drawable for the image load.
        if (profile.imageUrl.isNullOrEmpty()) {
            view.setImage(R.drawable.ic_gender_neutral)
        } else {
            view.setImage(profile.imageUrl, R.drawable.ic_gender_neutral)
        }
        if (profile.location.isNullOrEmpty()) view.hideLocation() else view.setLocation(profile.location)
        view.setNumberOfFollowers(profile.followers)
        view.setNumberOfFollowings(profile.followings)
        view.setNumberOfLikes(profile.likes)
        view.showSocialStats()
        // The own profile has no follow or like buttons, since their container was hidden in
        // onViewResumed, so the remaining steps are skipped.
        if (isOwnProfile) {
            return
        }
        view.showFollowButton()
        if (profile.isFollowing) {
            view.showFollowButtonFollowedState()
            view.setFollowButtonText(R.string.social_following)
        } else {
            view.showFollowButtonDefaultState()
            view.setFollowButtonText(R.string.social_follow)
        }
        view.showLikeButton()
        if (profile.isLiked) {
            view.showLikeButtonLikedState()
            view.setLikeButtonText(resourceProvider.getString(R.string.social_liked))
        } else {
            view.showLikeButtonDefaultState()
            view.setLikeButtonText(resourceProvider.getString(R.string.social_like))
        }
    }

    interface UserProfileHeaderViewContract {
        fun getContext(): Context
        fun hideButtonContainer()
        fun hideFollowButton()
        fun hideLikeButton()
        fun hideLocation()
        fun hideSocialStats()
        fun setFollowButtonText(stringResId: Int)
        fun setImage(imageResId: Int)
        fun setNameContainerActive()
        fun setNameContainerInactive()
        fun setNumberOfFollowers(numberOfFollowers: Long)
        fun setNumberOfFollowings(numberOfFollowings: Long)
        fun setNumberOfLikes(numberOfLikes: Long)
        fun setLikeButtonText(text: String)
        fun setLocation(locationText: String)
        fun setName(name: String)
        fun setImage(imageId: String, errorDrawableResId: Int)
        fun setImage(bitmap: Bitmap)
        fun showButtonContainer()
        fun showFollowButton()
        fun showFollowButtonDefaultState()
        fun showFollowButtonFollowedState()
        fun showLikeButton()
        fun showLikeButtonDefaultState()
        fun showLikeButtonLikedState()
        fun showSocialStats()
    }
}
