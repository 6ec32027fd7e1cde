package app.bodycomposition.metric

/**
 * Body Metric class to be represented in adapter
 */
class SyveVio(
    val syveVioType: String,
    val description: String,
    val valueText: String,
    val order: Int,
    val visible: Boolean = true
)
