/*
 * Groups the club finder's repository, preferences, settings, session and listener as lateinit
 * properties that this class never initialises itself. Each one must be assigned before it is
 * read, or Kotlin throws UninitializedPropertyAccessException. ServiceListener keeps raw service
 * JSON models separate from checkable list items.
 */
package app.priderel.state

import app.settings.Prefs as UserPreferences
import app.auth.ObservableProvider as Session
import app.main.common.structure.domain.model.usersettings.UserSettings as Settings
import app.api.report.ReportApi as PrideRelServicesRepository
import app.priderel.searchdialog.ClubServiceItem as CheckableListItem
import app.priderel.searchdialog.PrideRelSearchDialog.SearchDialogResult as PrideRelModel
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel as ClubItem

class PrideRelState {
    lateinit var serviceListener: ServiceListener
    /**
     * Holds a search dialog result, which is imported here as PrideRelModel.
     */
    lateinit var pendingListener: PrideRelModel
    lateinit var servicesRepository: PrideRelServicesRepository
    lateinit var preferences: UserPreferences
    lateinit var settings: Settings
    lateinit var session: Session

    interface ServiceListener {
        fun onServicesLoaded(services: List<ClubItem>)
        fun onServicesChanged(services: List<CheckableListItem>)
    }

    companion object {
    }
}
