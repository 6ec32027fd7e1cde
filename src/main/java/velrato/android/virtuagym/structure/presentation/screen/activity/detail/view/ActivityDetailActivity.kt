package velrato.android.virtuagym.structure.presentation.screen.activity.detail.view

import activity.detail.model.ActivityDetailData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.io.Serializable
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Shows one exercise, found by its server id or, when that is 0 or less, by its local id.
 */
class ActivityDetailActivity : AppCompatActivity() {

    var serverActivityId: Long = -1L

    var activityId: Long = -1L

    var activityFlowConfig: Serializable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_detail_title)
        serverActivityId = intent.getLongExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, -1L)
        activityId = intent.getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, -1L)
        activityFlowConfig = intent.getSerializableExtra(EXTRA_ACTIVITY_FLOW_CONFIG)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_ACTIVITY_DEFINITION_REMOTE_ID = "extra_activity_definition_remote_id"
        const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        const val EXTRA_ACTIVITY_FLOW_CONFIG = "extra_activity_flow_config"
        const val EXTRA_ACTIVITY_DETAIL_DATA = "extra_activity_detail_data"
        /** What the screen answers when it took the activities on: their definitions' server ids. */
        const val EXTRA_ACTIVITY_DEFINITION_REMOTE_IDS = "extra_activity_definition_remote_ids"

        /** Opens the screen on the activities a browser selection holds (its first one shown). */
        fun createIntent(context: Context, data: ActivityDetailData): Intent {
            val selection = data.selection!!
            val intent = createIntent(context, selection.activityDefinitionRemoteIds.firstOrNull() ?: -1L, -1L, selection.flowConfig)
            intent.putExtra(EXTRA_ACTIVITY_DETAIL_DATA, data)
            return intent
        }

        fun createIntent(context: Context, serverActivityId: Long, activityId: Long, activityFlowConfig: Serializable): Intent {
            val intent = Intent(context, ActivityDetailActivity::class.java)
            intent.putExtra(EXTRA_ACTIVITY_DEFINITION_REMOTE_ID, serverActivityId)
            intent.putExtra(EXTRA_ACTIVITY_LOCAL_ID, activityId)
            intent.putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, activityFlowConfig)
            return intent
        }
    }
}
