/*
 * Flattens an ordered list of activities into a Playlist in input order. An activity with sets
 * becomes one strength item per set, with at least one item, and a duration-based activity becomes
 * one cardio item. A run of consecutive external activities is interleaved set by set instead of
 * activity by activity. Every item comes from the ItemFactories lambdas, rest transitions can go
 * between neighbours, and the activity at activityIndex is selected.
 */
package activity.playlist

import app.activity.detail.ActivityInfo as ActivityInfo2
import velrato.android.ui.activity.domain.activityplayer.CardioActivityPlaylistItem

class PlaylistBuilder {
    fun createPlaylist(
        activities: List<ActivityInfo2>,
        activityIndex: Int,
        addRestActivities: Boolean,
        factories: ItemFactories
    ): Playlist {
        // Fetched first, so an activityIndex outside the list throws before any item is built.
        val selectedActivityInfo = activities[activityIndex]
        var list = mutableListOf<PlaylistItem>()
        var externalGroup = mutableListOf<ActivityInfo2>()
        // externalSection is true while inside a run of external activities, and externalGroup
        // collects that run until a non-external activity or the end of the list closes it.
        var externalSection = false
        activities.forEach {
            when {
                it.activity.isExternal -> {
                    if (!externalSection) {
                        externalSection = true
                        externalGroup = mutableListOf()
                    }
                    externalGroup.add(it)
                }
                // The non-external activity that closes a run is added to the group and
                // interleaved with it, so the else branch below never handles it.
                externalSection -> {
                    // End of external group, flush it
                    externalSection = false
                    externalGroup.add(it)
                    // Find the max set count in the group
                    var maxSetCount = 0
                    // Rounds needed: an activity with sets counts its set count but at least 1, a
                    // duration-based one counts 1, and any other counts 0. Example: A with 3 sets,
                    // B with 0 sets and cardio C give 3 rounds, producing A0, B0, C, A1, A2.
                    externalGroup.forEach {
                        if (it.activityDefinition.hasSets) {
                            val count = maxOf(it.activity.sets.size, 1)
                            if (count > maxSetCount) {
                                maxSetCount = count
                            }
                        } else if (it.activityDefinition.isDurationBased) {
                            if (1 > maxSetCount) {
                                maxSetCount = 1
                            }
                        }
                    }
                    // Then alternate set by set between the activities of the group
                    for (setIndex in 0 until maxSetCount) {
                        externalGroup.forEach {
                            if (it.activityDefinition.hasSets) {
                                if (setIndex < maxOf(it.activity.sets.size, 1)) {
                                    list.add(factories.createStrengthItem(it, setIndex))
                                }
                            } else if (it.activityDefinition.isDurationBased) {
                                if (setIndex < 1) {
                                    list.add(factories.createCardioItem(it))
                                }
                            }
                        }
                    }
                }
                else -> {
                    if (it.activityDefinition.hasSets) {
                        // Add a new item per set
                        if (it.activity.sets.isEmpty()) {
                            // Just add a single unfinished item
                            list.add(factories.createStrengthItem(it, 0))
                        } else {
                            it.activity.sets.forEachIndexed { index, _ ->
                                list.add(factories.createStrengthItem(it, index))
                            }
                        }
                    } else if (it.activityDefinition.isDurationBased) {
                        list.add(factories.createCardioItem(it))
                    }
                }
            }
        }
        // A run that reaches the end of the list is never closed inside the loop, so it is flushed
        // here without a closing non-external member.
        if (externalSection) {
            addExternalGroup(externalGroup, list, factories)
        }
        if (addRestActivities) {
            // Add a REST transition for each step between activities
            val playlist = mutableListOf<PlaylistItem>()
            list.forEachIndexed { index, item ->
                playlist.add(item)
                // Don't add a RestItem if this is the last item
                if (index + 1 < list.size) {
                    // With rest enabled, n items become 2n - 1: [A, B, C] turns into [A, rest(A,
                    // B), B, rest(B, C), C], each rest built from the pair it sits between.
                    playlist.add(factories.createRestItem(item, list[index+1]))
                }
            }
            list = playlist
        }
        // Selection runs on the final list after rest insertion, and the !! throws if the selected
        // activity has no id.
        return Playlist(list).apply {
            selectItem(selectedActivityInfo.activity.id!!, 0)
        }
    }

    private fun addExternalGroup(
        group: List<ActivityInfo2>,
        list: MutableList<PlaylistItem>,
        factories: ItemFactories
    ) {
        // Same interleaving as the inline flush. An empty group makes maxOfOrNull return null,
        // which gives 0 rounds and no items.
        val maxSetCount = group.maxOfOrNull {
            when {
                it.activityDefinition.hasSets -> maxOf(it.activity.sets.size, 1)
                it.activityDefinition.isDurationBased -> 1
                else -> 0
            }
        } ?: 0
        for (setIndex in 0 until maxSetCount) {
            group.forEach {
                if (it.activityDefinition.hasSets) {
                    if (setIndex < maxOf(it.activity.sets.size, 1)) {
                        list.add(factories.createStrengthItem(it, setIndex))
                    }
                } else if (it.activityDefinition.isDurationBased && setIndex == 0) {
                    list.add(factories.createCardioItem(it))
                }
            }
        }
    }

    /**
     * Each factory defaults to a shared instance, so callers can replace any one of the three
     * builders on its own.
     */
    class ItemFactories(
        val createStrengthItem: (ActivityInfo2, setIndex: Int) -> RepsItem
            = RepsItemFactory.instance,
        val createCardioItem: (ActivityInfo2) -> CardioActivityPlaylistItem
            = DurationItemFactory.instance,
        val createRestItem: (PlaylistItem, PlaylistItem) -> TransitionItem
            = TransitionItemFactory.instance
    ) {
        companion object
    }
}
