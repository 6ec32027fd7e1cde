// The base of the explore tab's pro cards (meditations, videos on demand), shown while the explore tab
// is on, as the pro features page shows their sections: a member without pro sees the card's message,
// whose tap asks them to become pro (the card's listener opens the pro features with the message); a
// pro member sees the card.
package velrato.android.virtuagym.structure.presentation.widget.card.explore

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.activity.strength.ComponentFactories
import app.becomepro.BecomeProController
import app.di.AppComponent2
import app.explore.events.AppNavigator
import app.remoteconfig.RemoteConfigManager
import app.ui.extensions.findActivity
import user.profile.UserProfile
import velrato.android.common.structure.presentation.widget.card.CardWidget

abstract class ProExploreCard(context: Context, attributeSet: AttributeSet) : CardWidget(context, attributeSet) {

    // Set by inject, which the base constructor runs: no initializers here, they would run after it.
    lateinit var navigator: AppNavigator
    lateinit var userDetails: UserProfile
    lateinit var becomeProController: BecomeProController

    override fun inject() {
        val component = ComponentFactories.getComponent(this) as AppComponent2
        navigator = component.navigator()
        userDetails = component.userDetails()
        becomeProController = BecomeProController().apply {
            activity = component.activityModule.findActivity()
            resourceProvider = component.resourceRetriever()
            userDetails = component.userDetails()
        }
    }

    /** A pro member sees the card; others its message. */
    protected fun showMessageUnlessPro(icon: Int, message: Int, type: BecomeProController.MessageTypeValue,
                                       listener: BecomeProController.BecomeProListener) {
        if (userDetails.isPro) {
            showContent()
        } else {
            showPromotion(icon, message, View.OnClickListener { becomeProController.show(type, listener) }, false)
        }
    }

    override fun shouldShowWidget(): Boolean = RemoteConfigManager().isExploreTabEnabled
}
