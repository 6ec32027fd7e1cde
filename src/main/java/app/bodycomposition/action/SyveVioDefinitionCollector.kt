/*
 * Gathers the results of the per-metric definition Singles zipped by loadDefinitions into one list
 * in argument order, casting each one to SyveVioDefinition.
 */
package app.bodycomposition.action

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition
import rx.functions.FuncN

object SyveVioDefinitionCollector : FuncN<List<SyveVioDefinition>> {

    override fun call(vararg definitions: Any?): List<SyveVioDefinition> {
        val collector = ArrayList<SyveVioDefinition>()

        for (definition in definitions) {
            collector.add(definition as SyveVioDefinition)
        }

        return collector
    }

}
