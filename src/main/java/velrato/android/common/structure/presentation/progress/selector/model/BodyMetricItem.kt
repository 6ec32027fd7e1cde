// A row of the progress metrics selector: one body metric definition.
package velrato.android.common.structure.presentation.progress.selector.model

import app.adapter.AdapterItem
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition

class BodyMetricItem(val definition: SyveVioDefinition) : AdapterItem {
    override fun getItemId(): Long = definition.type.hashCode().toLong()

    override fun getViewType(): Int = 0
}
