// Told which slice of the body composition chart the member tapped, or that the tap left the slices.
package app.bodycomposition.view.chart

import com.github.mikephil.charting.highlight.Highlight

interface BodyCompositionChartListener {
    fun onNothingSelected()

    /** [highlight]'s x is the slice's index; [position] is the point (x, y) the callout points at. */
    fun onValueSelected(highlight: Highlight, position: FloatArray)
}
