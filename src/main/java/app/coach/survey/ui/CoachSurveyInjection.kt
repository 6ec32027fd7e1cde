// What the coach survey takes from its fragment component: its presenter.
package app.coach.survey.ui

import app.coach.survey.presenter.CoachSurveyPresenter
import app.di.component.FragmentComponent

fun FragmentComponent.inject(fragment: CoachSurveyFragment) {
    fragment.presenter = CoachSurveyPresenter()
}
