/*
 * Shows a club's QR code full screen, with screenshots blocked. onCreate injects dependencies,
 * attaches itself as the presenter's view and starts loading the current club; the presenter then
 * drives the screen through the View callbacks below (colours, logo, QR content, size and error
 * text). The subscriptions started here go into the presenter's shared container, which onPause
 * clears. onResume then restarts the QR load, a 15-second timer that hands its tick to
 * CountdownTickAction, and the club load if it never answered. Two intent extras control member-id
 * use and the QR border's size.
 */
package velrato.android.virtuagym.structure.presentation.screen.qrcodegenerator.view

import android.os.Bundle
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.analytics.events.ScreenName
import velrato.android.common.structure.data.qr.QrCodeGenerator
import velrato.android.common.structure.domain.util.general.extensions.statusBarHeight
import velrato.android.common.structure.domain.util.general.extensions.subscribeSafely
import velrato.android.common.structure.domain.util.general.extensions.tintDrawable
import velrato.android.common.structure.domain.util.general.extensions.toSingle
import app.ui.base.BaseActivity
import app.image.loader.ImageLoader
import app.activity.strength.ComponentFactories
import app.qrcode.AppConstants
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import app.qrcode.generator.presenter.CountdownTickAction
import app.qrcode.generator.presenter.QrCodeGeneratorLoadAction
import app.qrcode.generator.presenter.QrCodeGeneratorPresenter
import kotlinx.android.synthetic.main.activity_qr_code_generator.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class QrCodeGeneratorActivity : BaseActivity(), QrCodeGeneratorPresenter.View {

    @Inject
    lateinit var presenter: QrCodeGeneratorPresenter
    @Inject
    lateinit var qrCodeGenerator: QrCodeGenerator
    @Inject
    lateinit var imageLoader: ImageLoader
    /** The primary-club load has not answered yet: a resume after a pause starts it again. */
    private var clubLoadPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code_generator)

        // Must run before any use of presenter, qrCodeGenerator or imageLoader, because reading a
        // lateinit property before injection throws.
        inject()
        initNavigationBar()
        initCancelButton()
        // The view is attached before the club load starts and before the colour calls below.
        presenter.view = this
        loadClub()

        // Only when AppConstants.enabled is false does onCreate colour the screen straight from
        // presenter.primaryColor.
        if (!AppConstants.enabled) {
            updateClubColor(presenter.primaryColor.color)
            updateStatusBarColor(presenter.primaryColor.color)
        }

        blockScreenshots()
    }

    private fun loadClub() {
        // Set before subscribing and cleared only in the success callback, so a load cancelled by
        // onPause leaves it true for onResume.
        clubLoadPending = true
        val subscription = toSingle(presenter.clubRepository.getCurrentClub())
                .subscribeSafely { club -> clubLoadPending = false; QrCodeGeneratorLoadAction(presenter).invoke(club) }

        // Kept in the presenter's container so onPause can cancel it.
        presenter.subscriptions.add(subscription)
    }

    private fun inject() {
        (ComponentFactories.createActivityComponent(this) as ActivityComponent).inject(this)
    }

    private fun initNavigationBar() {
        setNavigationBarColor(R.color.navigation_transparent)
    }

    private fun initCancelButton() {
        cancel_button.setOnClickListener { finish() }
        // Push the button below the status bar
        (cancel_button.layoutParams as ConstraintLayout.LayoutParams).let {
            // Keeps the left margin, adds the status bar height to the existing top margin, and
            // sets the right and bottom margins to 0.
            it.setMargins(it.leftMargin, it.topMargin + statusBarHeight(resources), 0, 0)
            cancel_button.layoutParams = it
        }
    }

    override fun onPause() {
        super.onPause()
        // This unsubscribes every subscription added so far, including the primary-club load from
        // onCreate. On resume, that load starts again if it had not answered, beside a fresh timer
        // and the QR load.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        if (clubLoadPending) loadClub()
        presenter.loadQrCode()
        // Observable.timer emits one value after 15 seconds and completes, so each resume
        // schedules a single tick on the main thread.
        val subscription = Observable.timer(15, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(CountdownTickAction<Long>(presenter))

        presenter.subscriptions.add(subscription)
        presenter.analyticsInteractor.trackScreen(ScreenName.QR_GENERATOR)
    }

    override fun blockScreenshots() {
        // FLAG_SECURE stops the window content from appearing in screenshots or on non-secure
        // displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Falls back to false when the extra is absent.
     */
    override fun usesClubMemberIdAsExternalId(): Boolean = intent.getBooleanExtra(USE_CLUB_MEMBER_ID, false)

    override fun updateClubColor(clubColor: Int) {
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // users of the same background resource.
        val background = screen_container.background.mutate()
        tintDrawable(background, clubColor)
    }

    override fun updateStatusBarColor(clubColor: Int) {
        // statusBarColor only takes effect while this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = clubColor
    }

    override fun showGenerateQrCodeError() {
        qr_code_text.text = resources.getString(R.string.unable_to_create_qr_code)
    }

    override fun updateQrCode(content: String) {
        // Level L has the least error-correction redundancy, which gives the fewest modules for a
        // given content.
        qr_code.setImageBitmap(qrCodeGenerator.qrCodeUsing(content, ErrorCorrectionLevel.L))
    }

    override fun updateQrCodeSize() {
        // A missing extra means 100, which leaves the size alone. Values below 30 are raised to
        // 30, so 10 gives 30%. Values of 100 or more skip the resize.
        var percentage = intent.getIntExtra(QR_CODE_SIZE, 100)
        if (percentage < 30) {
            percentage = 30
        }
        if (percentage < 100) {
            val layoutParams = qr_code_border.layoutParams as ConstraintLayout.LayoutParams
            // Multiplication runs before the integer division, so only the final result is
            // rounded down. For example, width 345 and 50% gives 345 * 50 / 100 = 172.
            layoutParams.width = qr_code_border.width * percentage / 100
            layoutParams.height = qr_code_border.height * percentage / 100
            qr_code_border.layoutParams = layoutParams
        }
    }

    override fun updateClubLogo(clubLogo: String) {
        imageLoader.loadUrl(clubLogo)
                .into(club_logo)
    }

    companion object {
        /**
         * Intent extra keys read by usesClubMemberIdAsExternalId and updateQrCodeSize.
         */
        private const val USE_CLUB_MEMBER_ID = "use_club_member_id"
        private const val QR_CODE_SIZE = "qr_code_size"
    }
}
