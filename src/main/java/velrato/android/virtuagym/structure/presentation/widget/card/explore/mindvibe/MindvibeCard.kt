// The explore tab's meditations card (see ProExploreCard).
package velrato.android.virtuagym.structure.presentation.widget.card.explore.mindvibe

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.becomepro.BecomeProController
import app.explore.mindvibe.MindvibeMessageListener
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.card.explore.ProExploreCard

/**
 * Inflates the meditation layout, fills in its title and subtitle, and titles the card. On each
 * resume it hands the mindvibe icon, message, message type and a listener built around the card to
 * ProExploreCard's showMessageUnlessPro.
 */
class MindvibeCard(context: Context, attributeSet: AttributeSet) : ProExploreCard(context, attributeSet) {

    override fun onViewCreated() {
        val content = View.inflate(context, R.layout.widget_explore_mindvibe, null)
        content.findViewById<TextView>(R.id.mindvibe_title).setText(R.string.pro_features_mindvibe_highlight)
        // The subtitle is a format string; the highlight string, which is also used as the title,
        // is inserted into it as the argument.
        content.findViewById<TextView>(R.id.mindvibe_subtitle).text =
            resources.getString(R.string.pro_features_mindvibe, resources.getString(R.string.pro_features_mindvibe_highlight))
        setContentView(content)
        setTitle(R.string.pro_features_mindfulness)
    }

    /**
     * This runs on every resume, so the check against pro is repeated each time the tab comes
     * back.
     */
    override fun loadDataOnResume() = showMessageUnlessPro(R.drawable.ic_mindvibe, R.string.become_pro_message_mindvibe,
        BecomeProController.MessageTypeValue.MINDVIBE, MindvibeMessageListener(this))
}
