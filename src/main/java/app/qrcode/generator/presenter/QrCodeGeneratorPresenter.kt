// Presenter of the member's QR code screen: the code carries the member's id (the club's member id
// when the screen asks for it) and the time it was made, so a code shown again later is a new one.
package app.qrcode.generator.presenter

import app.analytics.events.AnalyticsTracker
import app.club.storage.ClubQuery
import app.settings.App
import rx.subscriptions.CompositeSubscription
import user.profile.UserProfile
import velrato.android.common.structure.domain.branding.PrimaryColor

class QrCodeGeneratorPresenter {

    lateinit var view: View
    lateinit var clubRepository: ClubQuery
    lateinit var primaryColor: PrimaryColor
    lateinit var analyticsInteractor: AnalyticsTracker
    lateinit var userDetails: UserProfile
    var subscriptions = CompositeSubscription()

    /** The id the code stands for: the member's id at the club, or the user's own id; "" when there is none. */
    val qrCodeData: String
        get() = if (view.usesClubMemberIdAsExternalId()) {
            App.prefs.getString(CLUB_MEMBER_ID, "").orEmpty()
        } else {
            userDetails.getUserId().takeIf { it > 0 }?.toString().orEmpty()
        }

    /** The code's text: the id and the time in seconds it was made. */
    fun buildQrCodeContent(qrCodeData: String): String = "$qrCodeData$SEPARATOR${System.currentTimeMillis() / 1000}"

    /** Shows a new code, or the error when the member has no id to show. */
    fun loadQrCode() {
        val data = qrCodeData
        if (data.isEmpty()) {
            view.showGenerateQrCodeError()
        } else {
            view.updateQrCode(buildQrCodeContent(data))
        }
    }

    /** The code's time ran out: a new one. */
    fun onTick() {
        loadQrCode()
    }

    interface View {
        fun blockScreenshots()
        fun usesClubMemberIdAsExternalId(): Boolean
        fun updateClubColor(clubColor: Int)
        fun updateStatusBarColor(clubColor: Int)
        fun showGenerateQrCodeError()
        fun updateQrCode(content: String)
        fun updateQrCodeSize()
        fun updateClubLogo(clubLogo: String)
    }

    companion object {
        const val CLUB_MEMBER_ID = "member.club_member_id"
        const val SEPARATOR = ";"
    }
}
