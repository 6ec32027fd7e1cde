// Gives the coach library tab its presenter, built from the fragment component.
package app.coach.home.library

import app.coach.home.BrowserPresenter
import app.di.component.FragmentComponent

fun FragmentComponent.inject(fragment: CoachHomeLibraryFragment) {
    fragment.presenter = BrowserPresenter().apply {
        database = appComponent.database()
    }
}
