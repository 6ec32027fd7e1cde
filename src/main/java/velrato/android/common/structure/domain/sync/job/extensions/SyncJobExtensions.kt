// Helpers for screens that start a sync job: the app component, and a call once the job's work has ended.
package velrato.android.common.structure.domain.sync.job.extensions

import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import app.di.providers.scope.AppComponent
import app.ui.extensions.observeWorkStateOnce

/** The app's component, which the screens' components are built on. */
fun applicationComponent(): AppComponent = app.ui.extensions.applicationComponent

/** Calls [onFinished] once when the sync work ends, whether it succeeded, failed or was cancelled. */
fun LiveData<List<WorkInfo>>.observe(onFinished: () -> Unit) {
    observeWorkStateOnce(onSuccess = onFinished, onFailure = { onFinished() }, onCancel = { onFinished() })
}
