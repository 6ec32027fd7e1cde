// The explore tab's videos on demand card (see ProExploreCard).
package velrato.android.virtuagym.structure.presentation.widget.card.explore.videoondemand.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.becomepro.BecomeProController
import app.explore.videoondemand.VideoOnDemandMessageListener
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.widget.card.explore.ProExploreCard

/**
 * Inflates the video layout, sets its title text and titles the card. On each resume it passes the
 * video icon, message, message type and a listener built around the card to ProExploreCard's
 * showMessageUnlessPro.
 */
class VideoOnDemandCard(context: Context, attributeSet: AttributeSet) : ProExploreCard(context, attributeSet) {

    override fun onViewCreated() {
        val content = View.inflate(context, R.layout.widget_explore_video_on_demand, null)
        content.findViewById<TextView>(R.id.video_on_demand_title).setText(R.string.pro_features_videos)
        setContentView(content)
        setTitle(R.string.pro_features_video_on_demand)
    }

    /**
     * The check against pro is repeated on every resume, with a listener created anew each time.
     */
    override fun loadDataOnResume() = showMessageUnlessPro(R.drawable.ic_pro_video_icon, R.string.become_pro_message_video_on_demand,
        BecomeProController.MessageTypeValue.VIDEO_ON_DEMAND, VideoOnDemandMessageListener(this))
}
