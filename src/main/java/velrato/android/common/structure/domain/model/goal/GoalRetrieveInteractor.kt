// The goal repository under the name the pro intake reads the selected goal by.
package velrato.android.common.structure.domain.model.goal

typealias GoalRetrieveInteractor = k.a.d.d.b.l.goal.GoalRepository
