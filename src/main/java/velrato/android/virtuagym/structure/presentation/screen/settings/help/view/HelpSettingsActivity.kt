/*
 * Builds the help settings screen, a toolbar titled "Help" above four tappable rows. After
 * injection, onCreate hands each row a click-guarded HelpItemListener told apart only by an index
 * from 0 to 3, then attaches this activity to the presenter. While the screen lives, onResume asks
 * the presenter to track the screen and onPause unsubscribes it.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.help.view

import android.os.Bundle
import app.ui.extensions.setOnClickListenerWithClickGuard
import app.ui.base.BaseActivity
import app.activity.strength.ComponentFactories
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.settings.help.presenter.HelpSettingsPresenter
import kotlinx.android.synthetic.main.activity_help_settings.*
import unnamed.HelpItemListener
import javax.inject.Inject

class HelpSettingsActivity : BaseActivity() {

    @Inject lateinit var presenter: HelpSettingsPresenter

    override fun finish() {
        super.finish()
        // Runs after super.finish so that closing this screen plays these two animations in place
        // of the default ones.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_settings)

        // Injection has to come before presenter is first read below; reading a lateinit property
        // before it is set throws.
        ComponentFactories.createActivityComponent(this).inject(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.help)
        displayBackArrow(toolbar)
        setNonGestureBarColor(R.color.navigation_transparency_light, root_view)


        // The four rows share one listener class and differ only by the index (0 to 3) and this
        // activity passed in.
        ask_a_question_item.setOnClickListenerWithClickGuard(HelpItemListener(0, this))

        report_problem_item.setOnClickListenerWithClickGuard(HelpItemListener(1, this))

        request_feature_item.setOnClickListenerWithClickGuard(HelpItemListener(2, this))

        write_review_item.setOnClickListenerWithClickGuard(HelpItemListener(3, this))

        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so every pause and resume cycle releases the presenter's
        // subscriptions and then tracks the screen again.
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.trackScreen()
    }

    companion object
}
