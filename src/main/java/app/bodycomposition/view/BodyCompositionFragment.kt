/*
 * Shows a body composition screen and acts as the view that the presenter drives through the
 * BodyCompositionView callbacks. onCreate injects the presenter, onViewCreated wires the
 * chart-centre tap and insets and hands itself to the presenter, and onResume/onPause start and
 * stop presenter subscriptions. The presenter then calls the show/hide methods, and each one looks
 * up its widget by id on every call, so none may run before the view exists or after it is
 * destroyed. Chart taps and selection changes flow back to the presenter, which answers by
 * updating the callout and the circle.
 */
package app.bodycomposition.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.strength.ComponentFactories
import app.bodycomposition.metric.SyveVio
import app.bodycomposition.presenter.BodyCompositionPresenter
import app.bodycomposition.view.adapter.SyveVioAdapter
import app.bodycomposition.view.chart.BodyCompositionChartListener
import app.bodycomposition.view.model.SyveVioPieChartItem
import app.di.providers.scope.AppComponent
import app.res.ids.ViewIds
import com.github.mikephil.charting.highlight.Highlight
import velrato.android.common.structure.inset.BottomPaddingListener
import velrato.android.common.structure.presentation.progress.detail.view.graph.CallOut
import velrato.android.common.structure.presentation.widget.percentagecircle.PercentageCircle
import velrato.android.virtuagym.pro.vondelgym.R
import velrato.android.virtuagym.structure.presentation.screen.progress.bodycomposition.view.chart.BodyCompositionChart
import java.util.Locale
import javax.inject.Inject

class BodyCompositionFragment : Fragment(), BodyCompositionPresenter.BodyCompositionView {
    @Inject
    lateinit var presenter: BodyCompositionPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_body_composition, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory result is cast to AppComponent, so any other component type throws
        // ClassCastException here. Injection must finish before onViewCreated and onResume use
        // presenter.
        val appComponent = ComponentFactories.createFragmentComponent(this) as AppComponent
        appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops presenter updates while the fragment is not in the foreground; onResume starts
        // them again, so the two calls stay paired.
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the chart centre asks the presenter to show body metrics.
        val chartCenterListener =
            View.OnClickListener { presenter.showBodyMetrics()}
        requireView().findViewById<View>(ViewIds.chart_center).setOnClickListener(chartCenterListener)

        // Adds tappable bottom padding from the window insets.
        val scrollView = requireView().findViewById<NestedScrollView>(ViewIds.scroll_view)
        scrollView.setOnApplyWindowInsetsListener(BottomPaddingListener(scrollView))

        // Assigned last, after the listeners are set. onResume runs after onViewCreated, so the
        // presenter has its view before subscribe is called.
        presenter.view = this
    }

    override fun clearValues() {
        // The circle diameter is the chart diameter truncated to Int minus 10; for example, 310.7
        // becomes 310 and then 300.
        requireView().findViewById<PercentageCircle>(ViewIds.water).setDiameter(requireView().findViewById<BodyCompositionChart>(ViewIds.chart).diameter.toInt() - 10)
    }

    override fun showSelectedTitle(title: String?) {
        requireView().findViewById<CallOut>(ViewIds.callout).secondaryValue = title
    }

    override fun showSelectedValue(value: String) {
        requireView().findViewById<CallOut>(ViewIds.callout).primaryValue = value
    }

    override fun showWeight(weightInGrams: Float) {
        // Gives one decimal, a literal percent sign and the localized water string; for example,
        // 62.0 formats as "62.0 % " followed by that string, and the decimal separator follows the
        // default locale.
        val weightText = "%.1f %% %s".format(Locale.getDefault(), weightInGrams, getString(R.string.water))
        requireView().findViewById<PercentageCircle>(ViewIds.water).apply {
            setCaption(weightText)
            s.visibility = View.VISIBLE
        }
    }

    override fun showWeightRange(minWeightInGrams: Float, maxWeightInGrams: Float) {
        requireView().findViewById<CallOut>(ViewIds.callout).apply {
            placeAbove(minWeightInGrams, maxWeightInGrams)
            visibility = View.VISIBLE
        }
    }

    override fun showUpgradePrompt() {
        // GONE here and in hideUpgradePrompt removes the info text from layout entirely.
        requireView().findViewById<TextView>(ViewIds.info).visibility = View.VISIBLE
    }

    override fun hideUpgradePrompt() {
        requireView().findViewById<TextView>(ViewIds.info).visibility = View.GONE
    }

    override fun showNoData() {
        // INVISIBLE hides the callout but keeps its layout space, unlike the GONE used elsewhere.
        requireView().findViewById<CallOut>(ViewIds.callout).visibility = View.INVISIBLE
    }

    override fun showNoWeightData() {
        requireView().findViewById<PercentageCircle>(ViewIds.water).s.visibility = View.GONE
    }

    override fun showTimeFrames(pieChartItems: List<SyveVioPieChartItem>) {
        requireView().findViewById<BodyCompositionChart>(ViewIds.chart).apply {
            visibility = View.VISIBLE
            showItems(pieChartItems, true)
            // Every call installs a fresh listener that forwards selection and deselection to the
            // presenter.
            setListener(object : BodyCompositionChartListener {
                override fun onNothingSelected() {
                    presenter.onNoTimeFrameSelect()
                }

                override fun onValueSelected(highlight: Highlight, position: FloatArray) {
                    presenter.onTimeFrameSelect(highlight, position)
                }
            })
        }
    }

    override fun showLoading() {
        // Loading fades the chart with alpha 0 instead of changing visibility, so its layout stays
        // in place; hideLoading restores alpha 1.
        requireView().findViewById<BodyCompositionChart>(ViewIds.chart).alpha = 0f
    }

    override fun hideLoading() {
        requireView().findViewById<BodyCompositionChart>(ViewIds.chart).apply {
            alpha = 1f
        }
    }

    override fun showBodyFatPercentage(bodyFatPercentage: Float) {
        requireView().findViewById<PercentageCircle>(ViewIds.water).apply {
            visibility = View.VISIBLE
            setShowFluid(true)
        }

        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.duration = 600
        // Uses the nullable view lookup because the 600 ms animation can still tick after the view
        // is destroyed, where requireView would throw IllegalStateException.
        alphaAnimator.addUpdateListener { valueAnimator ->
            view?.findViewById<PercentageCircle>(ViewIds.water)?.alpha = valueAnimator.animatedValue as Float
        }
        alphaAnimator.start()

        // Math.round on a Float returns an Int, rounding halves up, so 23.5 fills to 24 and 23.4
        // fills to 23.
        requireView().findViewById<PercentageCircle>(ViewIds.water).fillTo(Math.round(bodyFatPercentage))
    }

    override fun setWeightText(weightText: String) {
        requireView().findViewById<PercentageCircle>(ViewIds.water).setText(weightText)
    }

    override fun showSyveVioItems(listData: List<SyveVio>) {
        requireView().findViewById<RecyclerView>(ViewIds.list).apply {
            // Builds a new layout manager and adapter on every call. Nested scrolling is off so
            // the outer NestedScrollView does the scrolling.
            layoutManager = LinearLayoutManager(this@BodyCompositionFragment.context)
            adapter = SyveVioAdapter(listData)
            isNestedScrollingEnabled = false
        }
    }
}
