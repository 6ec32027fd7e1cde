// Blocks and unblocks the members whose content the user does not want to see, and tells a screen whether that changed while it was away.
package velrato.android.virtuagym.structure.domain.blockuser

import velrato.android.virtuagym.structure.domain.filter.ItemFilter

class BlockUserInteractor : ItemFilter() {

    /** The blocked members when this screen last looked. */
    private var seenBlockedUserIds: Set<Int> = blockedUserIds()

    /** Whether members were blocked or unblocked since the last call (or since this was made). */
    fun hasChanges(): Boolean {
        val now = blockedUserIds()
        val changed = now != seenBlockedUserIds
        seenBlockedUserIds = now
        return changed
    }
}
