/*
 * Shows and hides a full-screen navigation overlay from this floating button, changing the
 * button's rotation, icon color and tint to match. setParent must run first, because it creates
 * the lateinit holder overlay and adds it to a parent view. Both showNavigationItems and
 * hideNavigationItems read that holder. showNavigationItems fades in the blur, question and
 * overlay views, fills the list with sized item views, slides and fades the list in, rotates the
 * button 0 to 135 degrees and animates its tint from the accent color to white.
 * hideNavigationItems runs the reverse. Outside edit mode, init injects accentColor, which onDraw
 * and changeFabVisuals then use.
 */
package velrato.android.virtuagym.structure.presentation.widget.navigationfab

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton

import dagger.internal.Preconditions

import velrato.android.common.structure.domain.branding.AccentColor
import app.ui.extensions.fadeIn
import app.ui.extensions.fadeOutToGone as fadeOut
import app.ui.extensions.withAlphaPercent
import velrato.android.common.structure.presentation.widget.blur.RealtimeBlurView
import app.activity.strength.ComponentFactories.createViewComponent
import app.di.component.ViewComponent as DaggerViewComponent
import velrato.android.virtuagym.pro.vondelgym.R
import app.myplan.menu.MenuTile as NavigationItem
import app.ui.navigation.NavigationCardsView as NavigationFabItemHolder
import app.navigation.NavigationItemView

import kotlin.math.min

/**
 * Floating action button that opens and closes an overlay with the navigation items.
 */
class BrandAwareNavigationFab(context: Context, attr: AttributeSet) : FloatingActionButton(context, attr) {

    /**
     * Created once by setParent; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigationFabItemHolder: NavigationFabItemHolder

    lateinit var accentColor: AccentColor

    init {
        // Edit mode has no dependency graph, so accentColor stays uninitialized there.
        if (!isInEditMode) {
            val userComponent = createViewComponent(this) as DaggerViewComponent
            accentColor = Preconditions.checkNotNull(
                    userComponent.applicationComponent.accentColor(),
                    "Cannot return null from a non-@Nullable component method")
        }
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // The tint is reapplied on every draw, and the isInitialized guard covers edit mode, where
        // init skipped injection.
        if (::accentColor.isInitialized) backgroundTintList = ColorStateList.valueOf(accentColor.color)
        rippleColor = Color.WHITE.withAlphaPercent(25)
    }

    /**
     * Recolors the FAB icon (black when expanded, white when collapsed)
     * and animates the FAB background color.
     * @param isFabExpanded Indicator whether the FAB is now expanded or not
     */
    fun changeFabVisuals(isFabExpanded: Boolean) {
        // change FAB icon color
        val fabIconColor = if (isFabExpanded) Color.BLACK else Color.WHITE
        // mutate() gives this drawable its own state, so the color filter does not spread to other
        // users of the same resource.
        val crossIcon = resources.getDrawable(R.drawable.ic_plus_rounded)
        crossIcon.mutate().setColorFilter(fabIconColor, PorterDuff.Mode.MULTIPLY)
        setImageDrawable(crossIcon)

        // animate FAB color
        val colorFrom = if (isFabExpanded) accentColor.color else Color.WHITE
        val colorTo = if (isFabExpanded) Color.WHITE else accentColor.color
        // ArgbEvaluator interpolates each color channel over 200 ms, and each frame's value goes
        // to ColorUpdateListener along with this button.
        val viewAnimator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        viewAnimator.duration = 200
        viewAnimator.addUpdateListener(ColorUpdateListener(this))
        viewAnimator.start()
    }

    /**
     * Fades out the navigation items and collapses the FAB.
     */
    fun hideNavigationItems() {
        navigationFabItemHolder.findViewById<RealtimeBlurView>(R.id.navigation_blur).fadeOut()
        navigationFabItemHolder.findViewById<TextView>(R.id.navigation_question).fadeOut()
        navigationFabItemHolder.findViewById<View>(R.id.overlay_view).fadeOut()

        // The holder stops claiming clicks, which matches the true set in showNavigationItems.
        navigationFabItemHolder.findViewById<ConstraintLayout>(R.id.holder).isClickable = false

        // Cancels any show animation still running, so the fade-out starts from the current state.
        navigationFabItemHolder.findViewById<LinearLayout>(R.id.navigation_list).clearAnimation()

        val fadeOut = AlphaAnimation(1.0f, 0.0f)
        fadeOut.duration = 200
        navigationFabItemHolder.animation
        fadeOut.setAnimationListener(NavigationHideAnimationListener(navigationFabItemHolder))

        navigationFabItemHolder.findViewById<LinearLayout>(R.id.navigation_list).startAnimation(fadeOut)
        // Drops the rotation kept by fillAfter before rotateFab assigns a new one.
        clearAnimation()

        // Mirrors the 0 to 135 degree turn in showNavigationItems, so the cross turns back into a
        // plus.
        rotateFab(135f, 0f)
        changeFabVisuals(false)
    }

    /**
     * rotate the fab view by start and end degrees
     */
    private fun rotateFab(start: Float, end: Float) {
        // Both pivots are 0.5 relative to the button itself, so it spins about its center.
        val rotateAnimation = RotateAnimation(
                start, end,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f)

        rotateAnimation.interpolator = AccelerateInterpolator(1.5f)
        rotateAnimation.duration = 200
        // Keeps the end angle after the animation finishes, so the icon does not snap back to 0
        // degrees.
        rotateAnimation.fillAfter = true
        animation = rotateAnimation
    }

    /**
     * Adds the navigation item holder to the given parent view, if not done yet,
     * and brings it and the FAB to the front.
     */
    fun setParent(parentView: ViewGroup) {
        // Later calls do nothing, even with a different parentView, so the holder stays in the
        // first parent.
        if (!::navigationFabItemHolder.isInitialized) {
            navigationFabItemHolder = NavigationFabItemHolder(context)
            val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)

            // Inserts before the last child, for example index 2 when there are 3 children. With
            // an empty parent, index -1 appends.
            val index = parentView.childCount - 1
            parentView.addView(navigationFabItemHolder, index, params)
            // Moves the holder to the end regardless of the index, and the elevation lifts it
            // above lower siblings.
            navigationFabItemHolder.bringToFront()
            navigationFabItemHolder.elevation = resources.getDimension(R.dimen.toolbar_elevation)

            // Called after the holder is placed, so the button stays above the overlay within its
            // parent.
            this.bringToFront()
        }
    }

    /**
     * Shows the navigation items in an animated list and expands the FAB.
     * @param items A list of items to load into the navigation list
     * @param listener To identify which item was pressed, and which one to load on the caller
     */
    fun showNavigationItems(items: List<NavigationItem>, listener: NavigationFabItemHolder.NavigationListener) {
        // The same listener is also passed to each NavigationItemView below.
        navigationFabItemHolder.listener = listener

        navigationFabItemHolder.findViewById<RealtimeBlurView>(R.id.navigation_blur).fadeIn()
        navigationFabItemHolder.findViewById<TextView>(R.id.navigation_question).fadeIn()
        navigationFabItemHolder.findViewById<View>(R.id.overlay_view).fadeIn()

        navigationFabItemHolder.findViewById<ConstraintLayout>(R.id.holder).isClickable = true

        val itemsToLoad = items.size
        val dm = DisplayMetrics()
        val windowManager = navigationFabItemHolder.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight = dm.heightPixels
        // Example: a 2000 px screen with 300 px of list margins leaves 1700 px. With 5 items and
        // 16 px spacing, that gives (1700 - 80) / 5 = 324 px, which is then capped at
        // navigation_item_max_height.
        val verticalSpaceNecessary = (navigationFabItemHolder.resources.getDimension(R.dimen.navigation_list_margin_bottom)
                + navigationFabItemHolder.resources.getDimension(R.dimen.navigation_list_margin_top))

        val remainingScreenSpace = screenHeight - verticalSpaceNecessary

        // With an empty list the float division gives infinity, min picks the max height, and the
        // loop adds nothing.
        val spacePerItem = (remainingScreenSpace - navigationFabItemHolder.resources.getDimension(R.dimen.content_spacing) * itemsToLoad) / itemsToLoad

        val itemViewHeight = min(spacePerItem, navigationFabItemHolder.resources.getDimension(R.dimen.navigation_item_max_height))

        for (n in items) {
            val item = NavigationItemView(navigationFabItemHolder.context, n, listener)
            // toInt truncates the fractional pixel.
            item.setViewHeight(itemViewHeight.toInt())

            navigationFabItemHolder.findViewById<LinearLayout>(R.id.navigation_list).addView(item)
        }

        // Cancels any hide fade still running on the list before the show animation starts.
        navigationFabItemHolder.findViewById<LinearLayout>(R.id.navigation_list).clearAnimation()

        val slideUp = AnimationUtils.loadAnimation(navigationFabItemHolder.context, R.anim.navigation_item_slide_show)

        val fadeIn = AlphaAnimation(0.0f, 1.0f)
        fadeIn.duration = 120
        navigationFabItemHolder.animation

        // true makes both child animations share the set's DecelerateInterpolator, and startOffset
        // delays the pair by 20 ms.
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(slideUp)
        animationSet.addAnimation(fadeIn)

        animationSet.interpolator = DecelerateInterpolator(4.5f)
        animationSet.startOffset = 20L

        navigationFabItemHolder.findViewById<LinearLayout>(R.id.navigation_list).startAnimation(animationSet)

        clearAnimation()

        // Turns the plus icon into a cross while the tint animates toward white.
        rotateFab(0f, 135f)
        changeFabVisuals(true)
    }

    companion object
}
