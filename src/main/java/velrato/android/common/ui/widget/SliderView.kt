/*
 * Moves a sliding element across a row of text options, either by dragging it with a
 * ViewDragHelper or by tapping an option. setOptions builds the option TextViews and records them
 * in options. The drag callback and the tap handling in onTouchEvent both end in slideToPosition,
 * which restyles the options and animates the element to the chosen option's x. computeScroll
 * drives that animation frame by frame, and a layout listener puts the element back on the last
 * clamped option when preventPositionReset is set. setOptions must run before any slide, since
 * slideToPosition indexes options directly.
 */
package velrato.android.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import app.res.color.ColorRes
import app.res.color.LayoutRes
import app.common.res.values.StyleRes
import app.res.color.ViewIds
import app.ui.extensions.inflate

/**
 * Slider that moves a sliding element between text options, either by dragging it or by tapping an option.
 */
class SliderView : LinearLayout {

    /**
     * Receives drag start and end and taps; while it is null these notifications are skipped.
     */
    private var listener: Listener? = null

    /**
     * Written only in slideToPosition during a drag, as the negation of settleCapturedViewAt, so
     * it is true when no settle animation was started.
     */
    private var preventPositionReset = false

    /**
     * Holds the result of findNearestOption, computed before the clamp moves the element, so it
     * can be -1; setOptions resets it to null.
     */
    private var lastOptionClampPosition: Int? = null // saves the state of the last clamped position

    /**
     * A copy of a down event that began outside the sliding element; it is recycled when replaced
     * or when the gesture ends.
     */
    private var downMotionEvent: MotionEvent? = null

    private val options = mutableListOf<TextView>()

    private var dragHelper: ViewDragHelper


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(LayoutRes.widget_slider, true)
        // Drags are tracked inside sliding_container, and tryCaptureView lets only sliding_element
        // be picked up.
        dragHelper = ViewDragHelper.create(findViewById(ViewIds.sliding_container), createCallback())
        initLayoutChangeListener()
    }

    private fun createCallback(): ViewDragHelper.Callback = object : ViewDragHelper.Callback() {

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return child.id == ViewIds.sliding_element
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Keeps the element inside its parent: with a parent 300 wide and a child 100 wide,
            // maxLeft is 200, so a left of 250 becomes 200 and -10 becomes 0.
            val maxLeft = (child.parent as View).width - child.width
            lastOptionClampPosition = findNearestOption(child)
            return Math.max(0, Math.min(left, maxLeft))
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val nearestOption = findNearestOption(releasedChild)
            // A result of -1 means the element's center is left of every option, and the element
            // then stays where it was dropped.
            if (nearestOption >= 0) {
                slideToPosition(nearestOption)
            }
        }

        override fun onViewDragStateChanged(state: Int) {
            when (state) {
                ViewDragHelper.STATE_DRAGGING -> listener?.onDragStarted()
                ViewDragHelper.STATE_IDLE -> listener?.onDragEnded()
            }
        }
    }

    private fun initLayoutChangeListener() {
        // a relayout resets the dragged offset, so put the sliding element back on the last clamped option
        findViewById<View>(ViewIds.sliding_element).addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
            val position = lastOptionClampPosition
            if (preventPositionReset && position != null) {
                // getOrNull also absorbs an index of -1 or one beyond a shorter option list.
                val option = options.getOrNull(position)
                if (option != null) {
                    // offsetLeftAndRight takes a delta, so subtracting the current left makes the
                    // element's left equal the option's x.
                    view.offsetLeftAndRight(option.x.toInt() - view.left)
                }
            }
        }
    }

    // index of the last option that starts left of the slider's center, or -1
    private fun findNearestOption(slider: View): Int {
        // Options at x 0, 100 and 200 with a slider 100 wide at x 60 give a center of 110, so
        // index 1 is chosen.
        val sliderCenter = slider.width / 2f + slider.x
        return options.indexOfLast { it.x <= sliderCenter }
    }

    private fun selectOptionOnLayout(selectedPosition: Int, textView: TextView) {
        // A width of 0 means the option has not been measured, so its x is not yet final.
        if (textView.width > 0) {
            slideToPosition(selectedPosition)
        }
    }

    private fun setOptionAsSelected(tv: TextView) {
        tv.setTextAppearance(context, StyleRes.TextBody2_SemiBold)
    }

    private fun setOptionAsUnselected(tv: TextView) {
        tv.setTextAppearance(context, StyleRes.TextBody2)
        // Set after the text appearance so this color overrides the appearance's own.
        tv.setTextColor(ContextCompat.getColor(context, ColorRes.fg_text_tertiary))
    }

    override fun computeScroll() {
        // Advances the animation started by settleCapturedViewAt or smoothSlideViewTo; the posted
        // invalidate triggers computeScroll again on the next frame until settling ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    private fun isViewAtCoordinates(v: View?, x: Float, y: Float): Boolean {
        return v != null && x >= v.left && x <= v.right && y >= v.top && y <= v.bottom
    }

    fun setOptions(@StringRes optionResIds: List<Int>, selectedPosition: Int = 0) {
        // Clamps to the range 0 to size, so -1 becomes 0 and 5 with three options becomes 3.
        val selectedOptionPosition = Math.max(0, Math.min(selectedPosition, optionResIds.size))

        val slidingContainer: LinearLayout = findViewById(ViewIds.sliding_container)
        slidingContainer.weightSum = optionResIds.size.toFloat()

        options.clear()
        lastOptionClampPosition = null

        findViewById<LinearLayout>(ViewIds.options_container).removeAllViews()
        optionResIds.forEachIndexed { index, optionResId ->
            val optionTextView = findViewById<LinearLayout>(ViewIds.options_container)
                    .inflate(LayoutRes.widget_slider_text_view) as TextView
            optionTextView.text = resources.getString(optionResId)

            // Styling compares with the raw selectedPosition, while the layout listener below uses
            // the clamped value.
            if (index == selectedPosition) {
                setOptionAsSelected(optionTextView)
            } else {
                setOptionAsUnselected(optionTextView)
            }

            if (index == selectedOptionPosition) {
                // wait until the view is displayed to properly initialize the slider
                optionTextView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    selectOptionOnLayout(selectedOptionPosition, optionTextView)
                }
            }
            findViewById<LinearLayout>(ViewIds.options_container).addView(optionTextView)
            options.add(optionTextView)
        }
    }

    private fun slideToPosition(position: Int) {
        val selectedOption = options[position]

        options.forEach {
            if (it == selectedOption) {
                setOptionAsSelected(it)
            } else {
                setOptionAsUnselected(it)
            }
        }

        // this is the left coordinate of the selected view with the slider view being the coordinate system 0
        val targetLeft = selectedOption.x.toInt()
        if (dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {
            // Used when the finger still holds the element, since settleCapturedViewAt works only
            // on a captured view.
            preventPositionReset = !dragHelper.settleCapturedViewAt(targetLeft, 0)
        } else {
            dragHelper.smoothSlideViewTo(findViewById(ViewIds.sliding_element), targetLeft, 0)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        dragHelper.shouldInterceptTouchEvent(event)
        // Returning true routes every touch to onTouchEvent, which does both dragging and tap
        // detection.
        return true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        dragHelper.processTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down on the sliding element itself is left to the drag helper, so only downs
                // elsewhere can become taps.
                if (!isViewAtCoordinates(findViewById<View>(ViewIds.sliding_element), event.x, event.y)) {
                    downMotionEvent?.recycle()
                    downMotionEvent = MotionEvent.obtain(event)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                downMotionEvent?.let { downEvent ->
                    options.forEachIndexed { index, button ->
                        val downWasInside = isViewAtCoordinates(button, downEvent.x, downEvent.y)
                        val upWasInside = isViewAtCoordinates(button, event.x, event.y)

                        // A tap needs the down and the up or cancel position inside the same
                        // option's bounds.
                        if (downWasInside && upWasInside) {
                            slideToPosition(index)
                            listener?.onOptionTapped(index)
                        }
                    }
                    // The stored copy is recycled and cleared after every up or cancel, tap or
                    // not.
                    downEvent.recycle()
                    downMotionEvent = null
                }
            }
        }
        return true
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onDragStarted()
        fun onDragEnded()
        fun onOptionTapped(position: Int)
    }

    companion object

}
