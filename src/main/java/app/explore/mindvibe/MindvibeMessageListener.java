/*
 * Passes the message type chosen in the become-pro flow to the mindvibe card's navigator, which
 * opens the become-pro screen with that type's translation text.
 */
package app.explore.mindvibe;

import velrato.android.virtuagym.structure.presentation.widget.card.explore.mindvibe.MindvibeCard;

import app.becomepro.BecomeProController;

public final class MindvibeMessageListener implements BecomeProController.BecomeProListener {
    public final MindvibeCard card;

    public MindvibeMessageListener(MindvibeCard mindvibeCard) {
        this.card = mindvibeCard;
    }

    @Override
    public void onMessageTypeSelected(BecomeProController.MessageTypeValue messageType) {
        this.card.getNavigator().openBecomePro(messageType.getTranslation());
    }
}
