// Something that tells listeners which become-pro message to show, such as the activity video for a locked animation.
package app.activity.video.presenter

import app.becomepro.BecomeProController

interface MessageTypeSource {

    fun addListener(listener: MessageTypeListener)

    interface MessageTypeListener {
        fun onMessageType(messageType: BecomeProController.MessageTypeValue)
    }
}
