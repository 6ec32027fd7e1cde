// Replaces the stored joined groups with those the server sent.
package app.groups.download

import app.group.Group
import app.groups.store.GroupsStore

/**
 * Writes the server's joined [groups] and marks the [stored] joined groups that are not among them
 * as left; [save] returns how many groups it wrote.
 */
class JoinedGroupsSaver(private val store: GroupsStore, private val stored: List<Group>, private val groups: List<Group>) {

    fun save(): Int {
        val ids = groups.map { it.id }.toSet()
        stored.filter { it.id !in ids }.forEach { store.markLeft(it.id) }
        return groups.count { store.save(it) }
    }
}
