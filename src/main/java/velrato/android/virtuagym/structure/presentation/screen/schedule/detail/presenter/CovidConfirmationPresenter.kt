package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter

/**
 * The COVID confirmation before a booking: once the member has ticked the confirmation, the
 * action button closes the screen with a positive result, and the booking goes on.
 */
class CovidConfirmationPresenter {

    private var view: View? = null

    fun setView(view: View) {
        this.view = view
    }

    fun onActionButtonClicked() {
        view?.finishWithResult()
    }

    interface View {
        fun finishWithResult()
    }
}
