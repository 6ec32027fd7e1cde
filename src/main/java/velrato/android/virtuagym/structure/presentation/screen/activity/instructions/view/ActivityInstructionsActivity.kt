/*
 * Shows an activity's video and its list of instructions, taken from the ActivityDefinition the
 * launching intent carries. onCreate builds the presenter from the activity component by hand. It
 * then sets up the toolbar and the RecyclerView adapter, starts the video with autoplay and gives
 * the adapter the definition's instructions. The video pauses in onPause. Each onResume tracks the
 * screen through the presenter, and the first onResume also attaches a message-type listener to
 * the video.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.instructions.view

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.definition.ActivityDefinition
import app.activity.detail.ActivityInfo
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import app.activity.video.presenter.MessageTypeSource
import velrato.android.activityplayer.core.view.video.util.extensions.createActivityComponent
import velrato.android.activityplayer.core.view.video.util.extensions.loadActivityInfo
import velrato.android.common.structure.extensions.addTappableBottomPadding
import app.ui.base.BaseActivity
import app.becomepro.BecomeProController
import app.di.component.ActivityComponent
import velrato.android.ui.activity.presentation.screen.activity.instructions.presenter.ActivityInstructionsPresenter
import velrato.android.virtuagym.pro.vondelgym.R
import kotlinx.android.synthetic.main.activity_activity_instructions.*
import dagger.internal.Preconditions

class ActivityInstructionsActivity : BaseActivity(), ActivityInstructionsPresenter.ActivityInstructionsView {

    lateinit var presenter: ActivityInstructionsPresenter
    private lateinit var adapter: ActivityInstructionAdapter
    /**
     * Set once the listener is attached, so later resumes skip adding another one.
     */
    private var messageTypeListenerAdded = false

    /**
     * Read from the intent the first time it is needed. A missing extra, or one of another type,
     * makes the cast throw.
     */
    override val activityDefinition: ActivityDefinition by lazy {
        intent.getSerializableExtra("extra_activity_definition") as ActivityDefinition
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing slide-out-to-the-right animation replaces the
        // default transition.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun playActivityInfo(activityInfo: ActivityInfo) {
        video.loadActivityInfo(activityInfo, shouldAutoPlay = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_instructions)

        // Supplies the presenter's dependencies from the activity component
        val component = createActivityComponent(this) as ActivityComponent
        val presenter = ActivityInstructionsPresenter()
        presenter.exercisePlayer = component.exercisePlayerProvider.get()
        presenter.analyticsInteractor = component.analyticsInteractor()
        this.presenter = presenter
        component.userDetails()
        // Throws a NullPointerException with this message if the application component returns a
        // null context.
        Preconditions.checkNotNull(component.applicationComponent.context(), "Cannot return null from a non-@Nullable component method")

        setNonGestureBarColor(R.color.navigation_transparency_light, screen_container)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        toolbar.setTitle(R.string.dialog_activity_info_instructions_header)

        // The adapter must exist before setInstructions runs at the end of onCreate, because that
        // method passes the list straight to it.
        adapter = ActivityInstructionAdapter()

        instructions_list.layoutManager = LinearLayoutManager(this)
        instructions_list.adapter = adapter
        instructions_list.addTappableBottomPadding()

        // Reading the lazy property here resolves it from the intent once, and both following
        // calls use that value.
        val activityDefinition = this.activityDefinition
        // Playback starts at once because playActivityInfo always passes shouldAutoPlay = true.
        playActivityInfo(ActivityInfo(null, activityDefinition))
        setInstructions(activityDefinition.instructions)
    }

    override fun onPause() {
        super.onPause()
        video.pause()
    }

    override fun onResume() {
        super.onResume()
        // Screen tracking runs on every resume, including returns from the background, unlike the
        // listener below.
        presenter.trackScreen()
        // The listener is added on the first resume only, so repeated resumes keep a single one.
        if (!messageTypeListenerAdded) {
            video.addListener(MessageTypeListener())
            messageTypeListenerAdded = true
        }
    }

    override fun setInstructions(instructions: List<ActivityInstruction>) {
        adapter.setInstructions(instructions)
    }

    /**
     * Receives message types from the video view, and its handler does nothing with them.
     */
    class MessageTypeListener : MessageTypeSource.MessageTypeListener {
        override fun onMessageType(messageType: BecomeProController.MessageTypeValue) {}
    }

    companion object

}
