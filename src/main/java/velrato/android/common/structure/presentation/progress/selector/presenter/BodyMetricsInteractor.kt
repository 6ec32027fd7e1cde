// The progress metrics selector's rows: the member's selected metrics in their order, and the
// selection to keep.
package velrato.android.common.structure.presentation.progress.selector.presenter

import app.adapter.AdapterItem
import app.settings.VelratoAppBase
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition
import velrato.android.common.structure.presentation.progress.selector.model.BodyMetricItem

class BodyMetricsInteractor {

    /** The selected metrics that have a definition, in the member's order. */
    fun getSelectedItems(definitions: List<SyveVioDefinition>): List<AdapterItem> {
        val byType = definitions.associateBy { it.type }
        return VelratoAppBase.prefs.getSelectedMetrics().mapNotNull { byType[it] }.map { BodyMetricItem(it) }
    }

    /** The found metrics that are not among the selected items. */
    fun getUnselectedItems(definitions: List<SyveVioDefinition>, selected: List<AdapterItem>): List<AdapterItem> {
        val selectedTypes = getSelectedMetricTypes(selected)
        return definitions.filter { it.type !in selectedTypes }.map { BodyMetricItem(it) }
    }

    /** The metric types of the items, in their order. */
    fun getSelectedMetricTypes(items: List<AdapterItem>): List<String> = items.map { (it as BodyMetricItem).definition.type }
}
