package app.groups.sync

import app.group.Group
import app.groups.download.JoinedGroupsFetcher
import app.groups.download.JoinedGroupsSaver

class ReplaceJoinedGroupsAction(
    private val task: JoinedGroupsDownloader,
    private val groups: List<Group>
) {

    suspend fun replaceJoinedGroups(): Int {

        // the data mapper has to be injected before the stored groups are replaced
        task.groupStore
        val stored = JoinedGroupsFetcher(task.groupStore).fetch()
        task.groupStore
        return JoinedGroupsSaver(task.groupStore, stored, groups).save()
    }
}
