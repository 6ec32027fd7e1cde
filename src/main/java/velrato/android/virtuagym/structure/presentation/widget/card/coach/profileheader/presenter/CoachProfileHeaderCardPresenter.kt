// The coach detail's header card: the coach's picture, name, job title, gender and bio, and a checkmark while the user is connected with the coach.
package velrato.android.virtuagym.structure.presentation.widget.card.coach.profileheader.presenter

import app.coachdetails.CoachDetailsBus
import app.model.Gender
import rx.subscriptions.CompositeSubscription

class CoachProfileHeaderCardPresenter {

    lateinit var view: CoachProfileHeaderView
    lateinit var bus: CoachDetailsBus
    val subscriptions = CompositeSubscription()

    /** Until the coach's connection is known no checkmark shows. */
    fun initialize() {
        view.hideConnectedWithCoachCheckmark()
    }

    fun subscribe() {
        subscriptions.add(bus.connections.subscribe { (coach, connected) ->
            view.setCoachName(coach.fullName)
            view.setCoachProfession(coach.jobTitle)
            view.setGender(coach.gender)
            coach.thumbId?.let { view.setCoachProfilePicture(it) }
            if (coach.bio != null) {
                view.setCoachBio(coach.bio)
                view.setInitialExpandedState()
            }
            if (connected) view.showConnectedWithCoachCheckmark() else view.hideConnectedWithCoachCheckmark()
        })
    }

    interface CoachProfileHeaderView {
        fun expandBio()
        fun disableCardClickable()
        fun showConnectedWithCoachCheckmark()
        fun hideConnectedWithCoachCheckmark()
        fun setInitialExpandedState()
        fun setCoachBio(bio: String?)
        fun setCoachName(name: String)
        fun setCoachProfession(profession: String)
        fun setCoachProfilePicture(imageId: String)
        fun setGender(gender: Gender)
    }
}
