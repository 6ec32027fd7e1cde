package app.priderel.state

import app.common.data.UserPreferences
import app.common.data.session.Session
import app.common.ui.settings.Settings
import app.data.PrideRelServicesRepository
import app.model.list.CheckableListItem

/**
 * Holder for the club finder's collaborators. Every lateinit property throws if it is read before
 * it is assigned, so callers must set each one before use.
 */
class PrideRelState {
    lateinit var serviceListener: ServiceListener
    lateinit var pendingListener: PrideRelModel
    lateinit var servicesRepository: PrideRelServicesRepository
    lateinit var preferences: UserPreferences
    lateinit var settings: Settings
    lateinit var session: Session

    /**
     * Receives the loaded service list and any later changes to its checked state.
     */
    interface ServiceListener {
        fun onServicesLoaded(services: List<ClubItem>)
        fun onServicesChanged(services: List<CheckableListItem>)
    }

    companion object {
    }
}
