// One slice of the body composition chart: the metric's title (null for a grey placeholder), its share in percent and its colour.
package app.bodycomposition.view.model

class SyveVioPieChartItem(@JvmField val title: String?, @JvmField val value: Float, @JvmField val color: Int) {
    /** A grey placeholder slice, shown while no composition value is measured. */
    constructor(value: Float, color: Int) : this(null, value, color)
}
