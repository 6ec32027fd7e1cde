/*
 * Builds a small dialog with a title, a message and a horizontal progress bar, and takes sync
 * progress through ProgressCallback.setProgress. The last value is kept in a field, because
 * progress can arrive before onCreate has built the bar; onCreate then starts the bar at that
 * value.
 */
package velrato.android.virtuagym.structure.presentation.screen.zallafen

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.android.main.presentation.screen.device.zallafen.ProgressCallback
import velrato.android.virtuagym.pro.vondelgym.R

/** Shows how far a band sync has come; cancelling it (back key) ends the wait for the sync. */
open class SyncProgressDialog(context: Context) : Dialog(context), ProgressCallback {

    private var progressBar: ProgressBar? = null
    /**
     * Last reported progress. It stays 0 until the first setProgress call.
     */
    private var progress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.syncing_device)
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(context).apply { setText(R.string.syncing_device_message) })
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            // The bar's range is 0 to 100, so a progress of 50 fills half the bar.
            max = 100
            this.progress = this@SyncProgressDialog.progress
        }
        content.addView(progressBar)
        setContentView(content)
    }

    override fun setProgress(progress: Int) {
        this.progress = progress
        // The bar is null before onCreate, so the value is only stored until the dialog is built.
        progressBar?.progress = progress
    }
}
