package app.groups.sync

import app.groups.download.JoinedGroupsFetcher
import app.groups.download.JoinedGroupsSaver

class ReplaceJoinedGroupsAction(
    private val task: JoinedGroupsSyncSubscriber,
    private val groups: List<RealmJoinedGroup>
) {

    suspend fun replaceJoinedGroups(): Int {

        // the data mapper has to be injected before the stored groups are replaced
        task.dataMapper
        JoinedGroupsFetcher().fetch()
        task.dataMapper
        return JoinedGroupsSaver(groups).save()
    }
}
