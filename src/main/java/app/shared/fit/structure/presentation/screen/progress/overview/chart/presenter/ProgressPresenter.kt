// Presenter of the progress overview's chart: a sync that starts puts the chart into its loading
// state (ViewUpdateAction kind 1), and one that ends has it load its data again (kind 0).
package app.shared.fit.structure.presentation.screen.progress.overview.chart.presenter

class ProgressPresenter {

    interface ProgressView {
        fun showLoading()
        fun hideLoading()
        fun hideError()
        /** The loading progress in percent. */
        fun setProgress(progress: Int)
        /** The chart loads its data again. */
        fun refresh()
    }

    lateinit var view: ProgressView

    /** Whether the chart is in its loading state. */
    @JvmField
    var loading = false

    fun loadData() {
        loading = false
        view.hideLoading()
        view.refresh()
    }
}
