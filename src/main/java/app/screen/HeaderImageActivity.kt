/*
 * Base activity for screens with a cover image above a scrolling list. onCreate inflates the
 * shared layout and takes the image loader and user details from the activity component. It sets
 * up the toolbar and a disabled swipe refresh, then calls setupHeader and loadContent, which
 * subclasses supply. The cover image takes its aspect ratio from headerRatio, and once it is laid
 * out its height becomes the list's top padding. Scroll deltas from both the NestedScrollView and
 * the RecyclerView feed one running offset that cross-fades the image title into the toolbar
 * title.
 */
package app.screen

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.injection.Injector
import app.image.loader.ImageLoader
import app.image.loader.ThumbnailSize
import app.di.component.ActivityComponent
import app.ui.base.BaseActivity
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.android.synthetic.main.header_image_view_layout.*
import user.profile.UserDetails
import kotlin.math.max
import kotlin.math.min

/**
 *
 * A class aimed as a starting point for screens that want to show a styled image at top. It contains
 * a toolbar and a [RecyclerView] where the image is put as header of the recyclerview
 * as header image.
 *
 */
abstract class HeaderImageActivity : BaseActivity() {

    /**
     * Assigned in onCreate from the activity component; because both are lateinit, reading either
     * before that throws.
     */
    lateinit var imageLoader: ImageLoader
    lateinit var userDetails: UserDetails

    /**
     * Running sum of vertical scroll deltas from both scroll sources; it is never reset, and a
     * value at or below zero counts as the top.
     */
    private var scrollOffset = 0f

    /**
     * Its ratio string becomes the cover image's ConstraintLayout dimensionRatio, so the image
     * height follows its width.
     */
    abstract val headerRatio: AspectRatio

    abstract fun setupHeader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.header_image_view_layout)

        (Injector.activityComponent(this) as ActivityComponent).also {
            imageLoader = it.imageLoader()
            userDetails = it.userDetails()
        }

        setStatusBarTransparent()
        swipe_refresh.isEnabled = false
        setSupportActionBar(toolbar)

        displayBackArrow(toolbar as Toolbar?)
        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)
        swipe_refresh.setProgressViewOffset(
            false,
            swipe_refresh.progressViewStartOffset,
            swipe_refresh.progressViewEndOffset
        )

        swipe_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {

            override fun onRefresh() {
                loadContent()
            }
        })

        // Runs after the toolbar and refresh setup but before the cover ratio, the scroll
        // listeners and the first loadContent.
        setupHeader()

        // Sends the change in scrollY since the last callback, so offsets from this source follow
        // the real scroll.
        scroll_view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            onScrolled(scrollY - oldScrollY)
        })

        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScrolled(dy)
            }
        })

        // initial recyclerview padding based on header image ratio. Do a post otherwise view not fully initiated and might
        // return 0
        val imageLp = cover_image.layoutParams as ConstraintLayout.LayoutParams
        imageLp.dimensionRatio = headerRatio.ratio
        cover_image.layoutParams = imageLp
        cover_image.post {
            val recyclerViewLp = list.layoutParams as ViewGroup.MarginLayoutParams
            list.setPadding(
                recyclerViewLp.leftMargin,
                cover_image.height,
                recyclerViewLp.rightMargin,
                recyclerViewLp.bottomMargin
            )
            list.requestLayout()
            // Because this follows the padding, the hook sees the list already pushed down by the
            // header height.
            onHeaderReady()
        }

        loadContent()
    }

    private fun onScrolled(yScroll: Int) {
        scrollOffset += yScroll
        if (scrollOffset > 0) {
            // Without an image title, the toolbar title fades in over the whole cover height: a
            // 400 px cover and an offset of 100 give alpha 0.25.
            if (image_title.text.isNullOrBlank()) {
                toolbar_title.alpha = min(1f, scrollOffset / cover_image.height.toFloat())
            } else {
                // With a title, both fade over the title's height: height 80 and offset 40 give
                // 0.5 each, and at offset 120 they clamp to 1 and 0.
                toolbar_title.alpha = min(1f, scrollOffset / image_title.height.toFloat())
                image_title.alpha = max(0f, 1f - scrollOffset / image_title.height.toFloat())
            }
        } else {
            image_title.alpha = 1f
            toolbar_title.alpha = 0f
        }
    }

    /**
     * Hook for subclasses, empty by default.
     */
    open fun onHeaderReady() {}

    abstract fun loadContent()

    fun stopRefreshing() {
        swipe_refresh.isRefreshing = false
    }

    fun showRecyclerView() = list.apply {
        visibility = View.VISIBLE
    }

    fun setToolbarTitle(title: String) {
        toolbar_title.text = title
    }

    fun setImageTitle(title: String) {
        image_title.text = title
    }

    /**
     * The placeholder is only set as the error drawable, so nothing shows while loading, and null
     * leaves no fallback.
     */
    fun loadCoverImage(imageId: String, @DrawableRes placeholder: Int?) {
        imageLoader.loadThumbnail(imageId, ThumbnailSize.IMAGE_1280_720).apply {
            centerCrop()
            placeholder?.also {
                setError(it)
            }
        }.into(cover_image)

        picture_overlay.visibility = View.VISIBLE
    }

    fun setCoverImage(@DrawableRes drawableRes: Int) {
        cover_image.setImageResource(drawableRes)
        picture_overlay.visibility = View.VISIBLE
    }

    fun inflateButtonStub(@LayoutRes layoutResId: Int) {
        button_stub.layoutResource = layoutResId
        // A ViewStub inflates only once; a second call throws because the stub has already left
        // its parent.
        button_stub.inflate()
    }

    companion object {
        /** Adds a scroll delta from outside the class (the scroll listeners' entry). */
        @JvmStatic
        fun onScrolled(owner: HeaderImageActivity, yScroll: Int) = owner.onScrolled(yScroll)
    }
}
