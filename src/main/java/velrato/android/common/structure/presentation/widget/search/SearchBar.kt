/*
 * Provides a card-styled search field that opens and closes with a circular reveal animation
 * centred near its leading edge. Construction inflates the layout, fills the colour and converter,
 * tints the clear and search icons, and wires editor, key and text listeners to the field. reveal
 * drives showing and hiding: on open it makes the bar visible before animating, and on close it
 * hides the bar after the animation. It then moves focus and the soft keyboard to match. The clear
 * button and close both empty the field before hiding, and only an animated hide reports to the
 * closed listener.
 */
package velrato.android.common.structure.presentation.widget.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import velrato.android.common.structure.domain.branding.PrimaryColor
import velrato.android.common.structure.domain.conversion.DimensionConverter
import app.ui.extensions.provideViewComponent
import app.res.color.Drawables
import app.res.color.LayoutRes
import app.res.color.ViewIds
import javax.inject.Inject

class SearchBar(context: Context, attrs: AttributeSet) : CardView(context, attrs), View.OnClickListener {

    init {
        LayoutInflater.from(context).inflate(LayoutRes.widget_search_bar, this)

        // inject must run before the tint and elevation steps below, since they read primaryColor
        // and dimensionConverter, and an unset lateinit property would throw there.
        inject()

        val cancelDrawable = ContextCompat.getDrawable(context, Drawables.ic_clear_white_24dp)
        val startSearchDrawable = ContextCompat.getDrawable(context, Drawables.ic_search_24dp)
        // Mutating gives each drawable its own state, so the tints set below do not recolour the
        // same icon wherever else it is drawn.
        cancelDrawable!!.mutate()
        startSearchDrawable!!.mutate()

        val cancelImageView = getCachedView<ImageView>(ViewIds.cancel_search)
        val startSearchImageView = getCachedView<ImageView>(ViewIds.start_search)
        cancelImageView.setImageDrawable(cancelDrawable)
        startSearchImageView.setImageDrawable(startSearchDrawable)

        DrawableCompat.setTint(getCachedView<ImageView>(ViewIds.cancel_search).drawable, primaryColor.color)
        DrawableCompat.setTint(getCachedView<ImageView>(ViewIds.start_search).drawable, primaryColor.color)

        // Elevation is given in dp and converted to pixels, so 5 dp becomes 10 px on a screen
        // density of 2.
        setElevation(dimensionConverter.dpToPx(5f).toFloat())

        getCachedView<EditText>(ViewIds.search).setOnEditorActionListener(SearchBarEditorActionListener(this))
        getCachedView<EditText>(ViewIds.search).setOnKeyListener(SearchBarKeyListener(this))
        getCachedView<EditText>(ViewIds.search).addTextChangedListener(SearchBarTextWatcher(this))
        getCachedView<ImageView>(ViewIds.cancel_search).setOnClickListener(this)
    }

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    /**
     * Kotlin runs this initializer after the init block above, so entries cached during
     * construction are dropped, and the first later lookup of each id searches the view tree
     * again.
     */
    private var viewCache: HashMap<Int, View?>? = null

    internal lateinit var queryTextChangedListener: OnQueryTextChangedListener
    private lateinit var searchBarClosedListener: SearchBarClosedListener

    private fun inject() {
        primaryColor = provideViewComponent().applicationComponent.primaryColor()
        dimensionConverter = DimensionConverter(context)
    }

    fun onCloseClicked() {
        hideKeyboard()
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    fun reveal(show: Boolean) {
        if (show && visibility == View.VISIBLE) {
            // Already open: only focus the search field and show the keyboard.
            getCachedView<EditText>(ViewIds.search).requestFocus()
            showKeyboard()
            return
        }

        // If the view is being hidden the start radius is the width, otherwise the end radius is.
        val barWidth = width
        // The centre sits 72 dp from the left edge at half the height. With a width of 1080 px,
        // opening grows the radius from 0 to 1080 and closing shrinks it from 1080 to 0.
        val animator: Animator? = ViewAnimationUtils.createCircularReveal(
            this,
            dimensionConverter.dpToPx(72f),
            height / 2,
            (if (show) 0 else barWidth).toFloat(),
            (if (!show) 0 else barWidth).toFloat()
        )

        if (show) {
            // When showing the search bar, we have to start by showing it, and only then can we animate it. So animate afterwards.
            visibility = View.VISIBLE
        } else if (animator != null) {
            // When hiding the search bar, it has to be animated first, and should be hidden afterwards. So set a listener.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    // Setting the closed listener is optional, so this check avoids the exception
                    // that reading an unset lateinit property would throw.
                    if (this@SearchBar::searchBarClosedListener.isInitialized) {
                        searchBarClosedListener.onSearchBarClosed()
                    }
                }
            })
        } else {
            visibility = View.GONE
        }

        animator?.start()

        if (show) {
            getCachedView<EditText>(ViewIds.search).requestFocus()
            showKeyboard()
        } else {
            // The keyboard is hidden at once, while the bar is still animating out.
            hideKeyboard()
        }
    }

    private fun showKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // This only shows the keyboard for the search field, and never hides it.
        imm.showSoftInput(getCachedView<EditText>(ViewIds.search), 0)
    }

    override fun onClick(view: View) {
        if (view === getCachedView<View>(ViewIds.cancel_search)) {
            // Clearing the text before hiding means the bar starts empty the next time it opens.
            getCachedView<EditText>(ViewIds.search).setText("")
            reveal(false)
        }
    }

    fun setInitialSearchQueryState(searchQuery: String) {
        // Shows the bar at once, without the reveal animation, focus or keyboard that reveal(true)
        // adds.
        visibility = View.VISIBLE
        getCachedView<EditText>(ViewIds.search).setText(searchQuery)
    }

    fun setOnQueryTextChangedListener(queryTextChangedListener: OnQueryTextChangedListener) {
        this.queryTextChangedListener = queryTextChangedListener
    }

    fun setSearchBarClosedListener(searchBarClosedListener: SearchBarClosedListener) {
        this.searchBarClosedListener = searchBarClosedListener
    }

    // Looks a view up by id once and caches it for later calls.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> getCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var viewCached: View? = viewCache!![id]
        // A null result from findViewById is stored but still counts as a miss, so that id is
        // looked up again on every call.
        if (viewCached == null) {
            viewCached = findViewById(id)
            viewCache!![id] = viewCached
        }
        return viewCached as T
    }

    /** Whether the bar is shown. */
    val isOpen: Boolean
        get() = visibility == View.VISIBLE

    /** Clears the search text and hides the bar, with the reveal animation when animate is set. */
    fun close(animate: Boolean) {
        getCachedView<EditText>(ViewIds.search).setText("")
        if (animate) {
            reveal(false)
        } else {
            // This path never calls the closed listener; only the animated hide in reveal does.
            visibility = View.GONE
            hideKeyboard()
        }
    }

    /**
     * Declaring this as a fun interface lets callers pass a lambda to
     * setOnQueryTextChangedListener.
     */
    fun interface OnQueryTextChangedListener {
        fun onQueryTextChanged(text: String)
    }

    interface SearchBarClosedListener {
        fun onSearchBarClosed()
    }
}
