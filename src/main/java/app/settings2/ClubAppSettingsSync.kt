// Downloads the app settings of the user's clubs and stores them (ClubAppSettingsStore); run by
// the syncs that bring the club's data (the club sync and the sync back from the background).
package app.settings2

import app.api.requester.ActivityMultiRequester
import app.db.lorvatra.SyncStatusHelper
import app.homescreen.HomeScreenSettingsCursorMapper
import app.sync.ActivityCountType
import app.ui.extensions.appComponent
import app.units.Timestamp
import k.a.d.d.b.clubnavigation.NavigationItemMapper
import rx.Single

class ClubAppSettingsSync {

    var requester = ActivityMultiRequester()
    var parser = ClubAppSettingsParser()
    var mapper = ClubAppSettingsMapper().apply {
        navigationItemMapper = NavigationItemMapper()
        homeScreenSettingsMapper = HomeScreenSettingsCursorMapper()
    }
    var store = ClubAppSettingsStore().apply { database = appComponent.database() }

    /** The number of navigation items stored; the sync time is recorded once they are stored. */
    fun sync(): Single<Int> = requester.executeApiRequest(ClubAppSettingsRequest()).map { response ->
        val now = Timestamp.now()
        val stored = store.save(mapper.fromJsonModels(parser.parse(response)))
        SyncStatusHelper.saveSyncTimestamp(ActivityCountType.CLUB_APP_SETTINGS, now)
        stored
    }
}
