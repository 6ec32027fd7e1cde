/*
 * When a become-pro message type is selected, asks the video-on-demand card's navigator to open
 * the become-pro screen, passing the translation text of the selected type.
 */
package app.explore.videoondemand;

import velrato.android.virtuagym.structure.presentation.widget.card.explore.videoondemand.view.VideoOnDemandCard;

import app.becomepro.BecomeProController;

public final class VideoOnDemandMessageListener implements BecomeProController.BecomeProListener {
    public final VideoOnDemandCard card;

    public VideoOnDemandMessageListener(VideoOnDemandCard videoOnDemandCard) {
        this.card = videoOnDemandCard;
    }

    @Override
    public void onMessageTypeSelected(BecomeProController.MessageTypeValue messageType) {
        this.card.getNavigator().openBecomePro(messageType.getTranslation());
    }
}
