// Takes the single result of a query: the first entity of the list; an empty list is an error.
package velrato.android.common.structure.data.rx

import rx.functions.Func1

class ResultMapper<T> : Func1<List<T>, T> {

    override fun call(entities: List<T>): T =
            entities.firstOrNull() ?: throw NoSuchElementException("The query found no row")
}
