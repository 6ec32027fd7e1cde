// Reads the joined groups stored before a sync replaces them.
package app.groups.download

import app.group.Group
import app.groups.store.GroupsStore

/** The joined groups the store holds now. */
class JoinedGroupsFetcher(private val store: GroupsStore) {

    fun fetch(): List<Group> = store.findJoined()
}
