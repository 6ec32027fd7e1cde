package velrato.android.virtuagym.structure.presentation.screen.measurement.result.model

import androidx.annotation.StringRes

/** One row of a scale measurement: the metric's key, its name and the measured value as text. */
data class ZallaFenOnyxMeasurementItem(
    val metricKey: String,
    @StringRes val titleResId: Int,
    val valueText: String
)
