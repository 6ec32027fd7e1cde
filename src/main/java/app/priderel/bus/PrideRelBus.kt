/*
 * Club finder screens pass events to each other through static RxJava PublishSubjects. Producers
 * call onNext on a companion field, either directly or through the two publish helpers, and
 * consumers subscribe to the same fields. A PublishSubject replays nothing, so a subscriber
 * receives only the events published after it subscribes.
 */
package app.priderel.bus

import app.priderel.list.PrideRelListItem
import app.priderel.searchdialog.PrideRelSearchDialog
import app.priderel.searchdialog.ClubServiceViewHolder
import app.model.ObservableLoader as Bus
import app.priderel.bus.PrideRelState.StateChangedEvent
import velrato.android.virtuagym.structure.presentation.screen.club.finder.view.PrideRelActivity
import rx.subjects.PublishSubject

/**
 * The subjects sit in the companion object, so all instances share them. An event published
 * through any PrideRelBus reaches every subscriber.
 */
class PrideRelBus : Bus() {
    companion object {
        @JvmField
        val sOnSearchClicked = PublishSubject.create<PrideRelSearchDialog.SearchDialogResult>()
        @JvmField
        val onSearchCleared = PublishSubject.create<StateChangedEvent>()
        @JvmField
        val onRefreshRequested = PublishSubject.create<Unit>()
        @JvmField
        val onPageReset = PublishSubject.create<Unit>()
        @JvmField
        val sOnClubListItemClicked = PublishSubject.create<PrideRelListItem>()
        @JvmField
        val onPrideRelResult = PublishSubject.create<PrideRelActivity.PrideRelResult>()
        @JvmField
        val sOnStateChanged = PublishSubject.create<StateChangedEvent>()
        /** A tap on a club finder footer (FooterGestureDetector). */
        @JvmField
        val sOnFooterSingleTapUp = PublishSubject.create<Unit>()
        /** A club finder footer dragged up (FooterGestureDetector). */
        @JvmField
        val sOnFooterDraggedUp = PublishSubject.create<Unit>()
        @JvmField
        val sOnServiceCheckChanged = PublishSubject.create<ClubServiceViewHolder.CheckedChangeEvent>()
    }

    /**
     * Works the same from any instance, because it emits on the shared companion subject.
     */
    fun publishClubListItemClicked(prideRelListItemClicked: PrideRelListItem) {
        sOnClubListItemClicked.onNext(prideRelListItemClicked)
    }

    fun publishServiceCheckChanged(serviceResponse: ClubServiceViewHolder.CheckedChangeEvent) {
        sOnServiceCheckChanged.onNext(serviceResponse)
    }
}
