/*
 * Drives a compose screen that posts a message, with an optional attachment id, to the user's own
 * timeline, another user or a group. The host must set every lateinit dependency and the compose
 * fields before calling any method. postMessage runs on the view's coroutine scope, picks the
 * effective destination from the view's post mode, and sends through the program API. It then
 * hands off to onPostSent or showSendError, and both paths hide progress.
 */
package app.cytalix.presenter

import android.graphics.Bitmap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import velrato.android.common.structure.domain.api.message.requestbody.MessagePutRequestBody
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.cytalix.view.CytaLixActivity

import app.analytics.events.AnalyticsTracker
import app.explore.events.AppNavigator
import app.presenter.BaseListPresenter
import app.resources.ResourceProvider
import app.status.StatusListener
import app.upload.model.UploadParams
import app.util.CommonUtils
import user.profile.UserProfile

class CytaLixPresenter() : BaseListPresenter() {

    /**
     * Supplies the UI actions, the message text and the post mode, and must be assigned before any
     * presenter method runs.
     */
    lateinit var view: CytaLixView
    lateinit var messageInteractor: UploadParams
    lateinit var resourceRetriever: ResourceProvider
    lateinit var userDetails: UserProfile
    lateinit var statusListener: StatusListener
    lateinit var sessionManager: AnalyticsTracker
    /**
     * Destination chosen when the screen opened; postMessage may override it for one send, while
     * onPostSent still routes by this stored value.
     */
    var composeMode: CytaLixActivity.ComposeMode = CytaLixActivity.ComposeMode.OWN_USER
    /**
     * Holds a user id or a group id, depending on composeMode.
     */
    var targetId: Int = 0
    var messageText: String = ""
    var attachmentId: String? = null
    lateinit var navigator: AppNavigator

    /**
     * Logs and shows the message; the screen stays open because finish is not called here.
     */
    private fun showSendError(message: String) {
        CommonUtils.logError("Sending post error: ${message}")
        view.showError(message)
        view.hideProgress()
    }

    private fun onPostSent() {
        // Logged-in users land on the target's profile or group, while others get a login prompt
        // for the same destination.
        if (view.isLoggedIn()) {
            when (composeMode) {
                CytaLixActivity.ComposeMode.OWN_USER -> navigator.openUserProfile(targetId)
                CytaLixActivity.ComposeMode.ANOTHER_USER -> navigator.openUserProfile(targetId)
                CytaLixActivity.ComposeMode.GROUP -> navigator.openGroupDetail(targetId)
            }
        } else {
            view.showLoginRequired(composeMode, targetId)
        }
        view.hideProgress()
        view.finish()
    }

    interface CytaLixView {
        val messageText: String
        fun getPostType(): CytaLixActivity.ComposeMode
        val imageBitmap: Bitmap?
        fun showImagePicker()
        fun getPostMode(): Int
        val recipientName: String
        fun hideKeyboard()
        fun setMessageText(messageText: String)
        fun clearMessage()
        fun clearAttachment()
        fun refreshPreview()
        fun showProgress()
        fun showError(msg: String)
        fun finish()
        fun removeImage()
        fun showAdError(msg: String)
        fun showOtherUserMessage(msg: String)
        fun showSendingNotice()
        fun getCoroutineScope(): CoroutineScope
        fun hideProgress()
        fun showMessageSaved()
        fun showLoginRequired(composeMode: CytaLixActivity.ComposeMode, targetId: Int)
        fun isLoggedIn(): Boolean
        fun showUploadError()
        fun leaveWithoutKeepingDraft()
    }

    fun showMessagePreview() {
        view.setMessageText(messageText)
        view.refreshPreview()
    }

    fun showMessageForOtherUser() {
        // Only the ANOTHER_USER and GROUP modes echo the text and show the saved notice.
        if (composeMode != CytaLixActivity.ComposeMode.OWN_USER) {
            view.showOtherUserMessage(messageText)
            view.showMessageSaved()
        }
    }

    fun isSendingToOtherUser(): Boolean {
        return composeMode == CytaLixActivity.ComposeMode.ANOTHER_USER || composeMode == CytaLixActivity.ComposeMode.GROUP
    }

    fun postMessage() {
        view.getCoroutineScope().launch {
            try {
                // The selected post mode can redirect the post to the user's own timeline
                val postMode = view.getPostMode()
                // Example: GROUP with post mode 1 becomes OWN_USER, GROUP with post mode 0 stays
                // GROUP, and any post mode value other than 0 or 1 keeps composeMode.
                val actualComposeMode = if ((postMode == 0 && !isSendingToOtherUser()) || (postMode == 1 && isSendingToOtherUser())) {
                    CytaLixActivity.ComposeMode.OWN_USER
                } else {
                    composeMode
                }

                // The text is read from the view at send time, not from the presenter's
                // messageText field.
                val requestBody = MessagePutRequestBody(view.messageText, attachmentId)
                // OWN_USER sends to the own user id and ANOTHER_USER to targetId; only GROUP uses
                // sendGroupMessage and adds the profile timestamp.
                val networkResponse = when (actualComposeMode) {
                    CytaLixActivity.ComposeMode.ANOTHER_USER -> messageInteractor.upload.getProgramApi().sendMessage(requestBody, targetId)
                    CytaLixActivity.ComposeMode.GROUP -> messageInteractor.upload.getProgramApi().sendGroupMessage(requestBody, targetId, userDetails.profileTimestamp)
                    CytaLixActivity.ComposeMode.OWN_USER -> messageInteractor.upload.getProgramApi().sendMessage(requestBody, userDetails.userId)
                }
                if (networkResponse.isSuccessful) {
                    onPostSent()
                } else {
                    showSendError(networkResponse.message())
                }
            } catch (e: Exception) {
                showSendError(resourceRetriever.getString(R.string.social_sending_post_error))
            }
        }
    }

}
