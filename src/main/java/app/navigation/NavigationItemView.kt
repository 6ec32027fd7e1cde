/*
 * Builds a card for one menu tile that shows the tile's icon and title and reports clicks to
 * analytics. The init block assigns the item, inflates the layout and then injects dependencies.
 * That order matters because the icon tint reads the injected accentColor and the view references
 * need the inflated layout. Clicks on the card go to ItemClickListener, and trackItemClick sends
 * the tile's title and target screen as an action event.
 */
package app.navigation

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.activity.strength.ComponentFactories
import app.analytics.events.ActionEvent
import app.analytics.events.AnalyticsTracker as AnalyticsInteractor
import app.analytics.events.AnalyticsParameters
import app.analytics.events.ParameterName
import velrato.android.common.structure.domain.branding.AccentColor
import app.injection.ApplicationComponent
import app.myplan.menu.MenuTile
import app.ui.navigation.NavigationCardsView.NavigationListener
import velrato.android.virtuagym.pro.vondelgym.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.navigation_item_view.view.*

class NavigationItemView(
    context: Context,
    item: MenuTile,
    @JvmField val listener: NavigationListener
) : ConstraintLayout(context) {

    lateinit var item: MenuTile

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var accentColor: AccentColor

    init {
        this.item = item

        LayoutInflater
            .from(context)
            .inflate(R.layout.navigation_item_view, this, true)

        (ComponentFactories.getComponent(this) as ApplicationComponent).inject(this)

        if (this::item.isInitialized) {
            // When the alternative icon style resource is enabled, the alternative icon is tinted
            // with the accent color; SRC_ATOP keeps the icon's alpha shape but replaces its
            // colors.
            if (resources.getBoolean(R.bool.feature_enable_alternative_icon_style)) {
                navigation_icon.setImageResource(item.iconAlternativeId)
                navigation_icon.setColorFilter(accentColor.color, PorterDuff.Mode.SRC_ATOP)
            } else {
                navigation_icon.setImageResource(item.iconId)
            }

            // Posting makes NavigationIconHider run later on the UI thread instead of during
            // construction.
            navigation_icon?.post(
                NavigationIconHider(
                    this
                )
            )
        }

        if (this::item.isInitialized) {
            navigation_title.setText(item.titleId)
        }
        card.setOnClickListener(ItemClickListener(this))
    }

    // The cast requires the card's params to be ConstraintLayout.LayoutParams, or it throws
    // ClassCastException. Reassigning layoutParams is what applies the new height.
    fun setViewHeight(height: Int) {
        val params = card.layoutParams as LayoutParams
        params.height = height
        card.layoutParams = params
    }

    companion object {

        /**
         * This needs item and analyticsInteractor to be set, as they are after init. The content
         * name is the tile's localized title string, not its resource id.
         */
        @JvmStatic fun trackItemClick(view: NavigationItemView) {
            val eventValues = AnalyticsParameters()
            eventValues.setParameter(
                ParameterName.CONTENT_NAME,
                view.resources.getString(view.item.titleId)
            )
            eventValues.setParameter(
                ParameterName.TARGET_SCREEN,
                view.item.analyticsScreen.screenName
            )
            view.analyticsInteractor.trackEvent(
                ActionEvent.ACTION_FAB_NAVIGATION_ITEM_CLICKED,
                eventValues.values
            )
        }
    }
}
