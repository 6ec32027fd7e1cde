/*
 * Presenter for an activity history page that holds an injected history interactor and notes
 * navigator, a nullable view, and the editable activity being shown. The view interface receives
 * value changes keyed by ActivityNameType, page selections, and the list of values to display.
 */
package activity.detail.presenter

import activity.detail.interactor.ActivityNameType
import activity.history.ActivityHistoryInteractor
import activity.navigation.ActivityNotesNavigator
import app.activity.training.TrainingActivity
import app.presenter.BasePresenter
import javax.inject.Inject

class ActivityHistoryPresenter : BasePresenter() {

    @Inject internal lateinit var activityHistoryInteractor: ActivityHistoryInteractor
    @Inject internal lateinit var notesNavigator: ActivityNotesNavigator

    var view: ActivityHistoryView? = null

    interface ActivityHistoryView {

        fun onValueChanged(index: ActivityNameType, value: Float)

        fun onPageSelected(position: Int)

        fun showValues(values: List<Float>)
    }

    internal var editableData: TrainingActivity? = null

    companion object {

    }

}
