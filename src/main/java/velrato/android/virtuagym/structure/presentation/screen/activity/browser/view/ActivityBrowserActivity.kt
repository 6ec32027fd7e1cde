package velrato.android.virtuagym.structure.presentation.screen.activity.browser.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import java.io.Serializable
import velrato.android.virtuagym.pro.vondelgym.R

/**
 * Browses the exercise library. The flow config and the feature flags come from the opening intent;
 * the chosen exercises go back under [EXTRA_ACTIVITY_BROWSER_RESULT].
 */
class ActivityBrowserActivity : AppCompatActivity() {

    var activityFlowConfig: Serializable? = null

    var showOnlyOfTypeCardio: Boolean = false

    var enableFilters: Boolean = false

    var enableMultiSelect: Boolean = false

    var enablePreview: Boolean = false

    var enableMassAssign: Boolean = false

    var enableDateSelection: Boolean = false

    var prefilledQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_browser)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.activity_browser_title)
        activityFlowConfig = intent.getSerializableExtra(EXTRA_ACTIVITY_FLOW_CONFIG)
        showOnlyOfTypeCardio = intent.getBooleanExtra(EXTRA_SHOW_ONLY_OF_TYPE_CARDIO, false)
        enableFilters = intent.getBooleanExtra(EXTRA_ENABLE_FILTERS, false)
        enableMultiSelect = intent.getBooleanExtra(EXTRA_ENABLE_MULTI_SELECT, false)
        enablePreview = intent.getBooleanExtra(EXTRA_ENABLE_PREVIEW, false)
        enableMassAssign = intent.getBooleanExtra(EXTRA_ENABLE_MASS_ASSIGN, false)
        enableDateSelection = intent.getBooleanExtra(EXTRA_ENABLE_DATE_SELECTION, false)
        prefilledQuery = intent.getStringExtra(EXTRA_PREFILLED_QUERY)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        const val EXTRA_ACTIVITY_FLOW_CONFIG = "extra_activity_flow_config"
        const val EXTRA_SHOW_ONLY_OF_TYPE_CARDIO = "extra_show_only_of_type_cardio"
        const val EXTRA_ENABLE_FILTERS = "extra_enable_filters"
        const val EXTRA_ENABLE_MULTI_SELECT = "extra_enable_multi_select"
        const val EXTRA_ENABLE_PREVIEW = "extra_enable_preview"
        const val EXTRA_ENABLE_MASS_ASSIGN = "extra_enable_mass_assign"
        const val EXTRA_ENABLE_DATE_SELECTION = "extra_enable_date_selection"
        const val EXTRA_PREFILLED_QUERY = "extra_prefilled_query"
        const val EXTRA_ACTIVITY_BROWSER_RESULT = "extra_activity_browser_result"
    }
}
