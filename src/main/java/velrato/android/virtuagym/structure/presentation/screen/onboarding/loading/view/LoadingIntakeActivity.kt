/*
 * Shows an onboarding loading screen with two counter-rotating spinners and a switching subtitle
 * while an optional full sync runs. onCreate builds the presenter by hand from the activity
 * component, starts the animations, then either starts a full sync when an intake unit setting
 * changed or calls continueAfterLoadingAnimation at once. The two Boolean flags are public mutable
 * state; only isSyncDone is written here.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.loading.view

import android.os.Bundle
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.widget.TextSwitcher
import androidx.lifecycle.lifecycleScope
import app.settings.App
import user.profile.UserDetails
import app.ui.extensions.subscribe
import app.ui.base.BaseActivity
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView
import app.activity.strength.ComponentFactories
import app.di.component.ActivityComponent
import velrato.android.virtuagym.pro.vondelgym.R
import app.sync.worker.SyncType
import app.explore.events.AppNavigator as Navigator
import velrato.android.virtuagym.structure.presentation.screen.onboarding.loading.presenter.LoadingIntakePresenter
import velrato.android.virtuagym.structure.presentation.screen.onboarding.loading.presenter.SyncErrorAction
import velrato.android.virtuagym.structure.presentation.screen.onboarding.loading.presenter.SyncSuccessAction
import kotlinx.coroutines.launch
import onboarding.loading.animation.SubtitleAnimation

class LoadingIntakeActivity: BaseActivity(), LoadingIntakePresenter.View {
    companion object {

    }


    lateinit var navigator: Navigator
    lateinit var presenter: LoadingIntakePresenter
    lateinit var userDetails: UserDetails
    /**
     * Set to true only by continueAfterLoadingAnimation.
     */
    var isSyncDone = false
    var isLoadingCycleDone = false

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_intake_loading)
        val activityComponent: ActivityComponent = ComponentFactories.createActivityComponent(this) as ActivityComponent
        navigator = activityComponent.appNavigator()
        // The presenter's dependencies are assigned after construction; syncWorkerManager must be
        // set before startSync reads it below.
        presenter = LoadingIntakePresenter().apply {
            scheduleEventRetrieveInteractor = activityComponent.scheduleEventRetrieveInteractor.get()
            syncWorkerManager = activityComponent.syncWorkerManager()
        }
        userDetails = activityComponent.userProfile()
        setStatusBarColor()
        val rotateAnimation: AnimationSet = AnimationSet(false)
        val rotateAnimation2: AnimationSet = AnimationSet(false)
        val rotateAnimation3: RotateAnimation =
            RotateAnimation(0.0f, 720.0f, 1, 0.5f, 1, 0.5f)
        rotateAnimation3.setDuration(4000)
        // Repeat count -1 is Animation.INFINITE and repeat mode 2 is Animation.REVERSE, so each
        // cycle spins back the way it came.
        rotateAnimation3.setRepeatCount(-1)
        rotateAnimation3.setRepeatMode(2)
        rotateAnimation.addAnimation(rotateAnimation3)
        val rotateAnimation4: RotateAnimation =
            RotateAnimation(0.0f, -720.0f, 1, 0.5f, 1, 0.5f)
        rotateAnimation4.setDuration(4000)
        rotateAnimation4.setRepeatCount(-1)
        rotateAnimation4.setRepeatMode(2)
        rotateAnimation2.addAnimation(rotateAnimation4)
        findViewById<BrandAwareImageView>(R.id.loader_big).setAnimation(rotateAnimation)
        findViewById<BrandAwareImageView>(R.id.loader_small).setAnimation(rotateAnimation2)
        findViewById<TextSwitcher>(R.id.subtitle).setInAnimation(
            applicationContext,
            android.R.anim.slide_in_left
        )
        findViewById<TextSwitcher>(R.id.subtitle).setOutAnimation(
            applicationContext,
            android.R.anim.slide_out_right
        )
        // The first subtitle text appears without the slide-in; later changes slide in from the
        // left and out to the right.
        findViewById<TextSwitcher>(R.id.subtitle).setAnimateFirstView(false)

        // Launched in lifecycleScope, so the subtitle animation is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            SubtitleAnimation(this@LoadingIntakeActivity).run()
        }
        presenter.view = this
        // Missing keys read as false, so without either setting the sync is skipped.
        val weightUnitChanged: Boolean = App.settings.getBoolean("intake_weight_unit_changed", false)
        val heightUnitChanged: Boolean = App.settings.getBoolean("intake_height_unit_changed", false)
        // A changed unit has to be synced before the intake can continue
        if (weightUnitChanged || heightUnitChanged) {
            // A full sync is started and its success and error outcomes go to actions that hold
            // the presenter.
            subscribe(
                presenter.syncWorkerManager.startSync(SyncType.FULL_SYNC.type),
                SyncSuccessAction(presenter),
                SyncErrorAction(presenter)
            )
        } else {
            continueAfterLoadingAnimation()
        }
    }

    /**
     * Marks the sync as done; the subtitle animation leaves the screen once its own cycle is over
     * too.
     */
    override fun continueAfterLoadingAnimation() {
        isSyncDone = true
    }

    /**
     * Back presses are ignored, so the user cannot leave this screen with the back button.
     */
    override fun onBackPressed() {}
}
