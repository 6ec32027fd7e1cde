package velrato.android.virtuagym.structure.presentation.screen.progress.graphdetail.view

import app.syvevio.detail.view.ProgressDetailActivity

/**
 * The app's progress detail screen (the navigator opens it for a result, request code 21): the
 * graph and the values of one body metric, named by [EXTRA_METRIC_TYPE], as [ProgressDetailActivity]
 * shows them.
 */
class FitnessProgressTrackerDetailActivity : ProgressDetailActivity() {

    companion object {
        const val EXTRA_METRIC_TYPE = ProgressDetailActivity.EXTRA_METRIC_TYPE
    }
}
