/*
 * On a tap, saves through the presenter and shows a confirmation toast only when the returned
 * count is above zero. It then finishes the activity in every case, saved or not.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.view

import android.view.View
import android.widget.Toast
import velrato.android.virtuagym.pro.vondelgym.R

/** Stores the shown measurement and closes the screen. */
class ZallaFenOnyxSaveClickListener(private val activity: ZallaFenOnyxMeasurementActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val stored = activity.presenter.onSaveClicked()
        if (stored > 0) {
            Toast.makeText(activity, R.string.measurement_saved, Toast.LENGTH_SHORT).show()
        }
        activity.finish()
    }
}
