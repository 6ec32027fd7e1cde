/*
 * Overlay view that inflates the navigation card holder and starts its blur, overlay and question
 * views hidden at alpha zero. It pads the card list above the navigation bar and, when the user
 * has a coaching client, above the selected client bar too. Views are found once by id and kept in
 * a map. A tap on the holder background calls onDismiss on the listener; the click listener is set
 * first because setting it makes the holder clickable again, and only then is it turned off.
 */
package app.ui.navigation

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.activity.strength.ComponentFactories
import app.di.AppComponent2
import app.myplan.menu.MenuTile
import app.res.ids.ViewIds
import app.ui.extensions.getNavigationBarHeight
import velrato.android.common.structure.presentation.widget.blur.RealtimeBlurView
import velrato.android.virtuagym.pro.vondelgym.R
import user.profile.UserDetails

/**
 * Holds the navigation cards and passes their events on to the [NavigationListener].
 */
class NavigationCardsView constructor(context: Context) : ConstraintLayout(context) {

    /**
     * Values are nullable, so an id that was not found is stored as null.
     */
    private val cachedViews = HashMap<Int, View?>()

    var listener: NavigationListener? = null
    lateinit var userDetails: UserDetails

    /**
     * This block must come before the one below, which reads userDetails; Kotlin runs init blocks
     * in the order they are declared.
     */
    init {
        userDetails = (ComponentFactories.viewComponent(this) as AppComponent2).userDetails()
    }

    init {
        View.inflate(context, R.layout.widget_navigation_cards_holder, this)

        (findCachedView(ViewIds.navigation_blur) as RealtimeBlurView).setBlurRadius(10f)
        findCachedView(ViewIds.navigation_blur)!!.visibility = View.GONE
        findCachedView(ViewIds.navigation_blur)!!.alpha = 0f
        findCachedView(ViewIds.overlay_view)!!.alpha = 0f
        (findCachedView(ViewIds.navigation_question) as TextView).alpha = 0f

        val bottomNavMargins = getNavigationBarHeight(context)
        // Example: the list's bottom padding becomes the navigation bar height, plus the client
        // bar height when there is a coaching client, plus the padding it already had.
        var bottomPaddingShadow = bottomNavMargins

        if (userDetails.hasCoachingClient())
            bottomPaddingShadow += resources.getDimension(R.dimen.selected_client_bar_height).toInt()

        (findCachedView(ViewIds.navigation_list) as LinearLayout).setPadding(
                (findCachedView(ViewIds.navigation_list) as LinearLayout).paddingLeft,
                (findCachedView(ViewIds.navigation_list) as LinearLayout).paddingTop,
                (findCachedView(ViewIds.navigation_list) as LinearLayout).paddingRight,
                bottomPaddingShadow + (findCachedView(ViewIds.navigation_list) as LinearLayout).paddingBottom)

        (findCachedView(ViewIds.holder) as ConstraintLayout).setOnClickListener {
            listener?.onDismiss()
        }
        (findCachedView(ViewIds.holder))!!.isClickable = false
    }

    fun findCachedView(viewId: Int): View? {
        var view = cachedViews[viewId]
        // A stored null counts as a miss, so ids that were not found are looked up again on every
        // call.
        if (view == null) {
            view = findViewById(viewId)
            cachedViews[viewId] = view
        }
        return view
    }

    interface NavigationListener {
        fun onItemClick(menuTile: MenuTile)
        fun onDismiss()
    }

}
