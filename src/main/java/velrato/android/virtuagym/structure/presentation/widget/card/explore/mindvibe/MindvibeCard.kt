// The explore tab's meditations card (shown while the explore tab is on, as the pro features page
// shows its section): a member without pro sees its message, whose tap asks them to become pro
// (MindvibeMessageListener opens the pro features with the message); a pro member sees the card.
package velrato.android.virtuagym.structure.presentation.widget.card.explore.mindvibe

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.activity.strength.ComponentFactories
import app.becomepro.BecomeProController
import app.di.AppComponent2
import app.explore.events.AppNavigator
import app.explore.mindvibe.MindvibeMessageListener
import app.remoteconfig.RemoteConfigManager
import app.ui.extensions.findActivity
import user.profile.UserProfile
import velrato.android.common.structure.presentation.widget.card.CardWidget
import velrato.android.virtuagym.pro.vondelgym.R

class MindvibeCard(context: Context, attributeSet: AttributeSet) : CardWidget(context, attributeSet) {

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

    override fun onViewCreated() {
        val content = View.inflate(context, R.layout.widget_explore_mindvibe, null)
        content.findViewById<TextView>(R.id.mindvibe_title).setText(R.string.pro_features_mindvibe_highlight)
        content.findViewById<TextView>(R.id.mindvibe_subtitle).text =
            resources.getString(R.string.pro_features_mindvibe, resources.getString(R.string.pro_features_mindvibe_highlight))
        setContentView(content)
        setTitle(R.string.pro_features_mindfulness)
    }

    /** A pro member sees the card; others its message. */
    override fun loadDataOnResume() {
        if (userDetails.isPro) {
            showContent()
        } else {
            showPromotion(R.drawable.ic_mindvibe, R.string.become_pro_message_mindvibe, View.OnClickListener {
                becomeProController.show(BecomeProController.MessageTypeValue.MINDVIBE, MindvibeMessageListener(this))
            }, false)
        }
    }

    override fun shouldShowWidget(): Boolean = RemoteConfigManager().isExploreTabEnabled
}
