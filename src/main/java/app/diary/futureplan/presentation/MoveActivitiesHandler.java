/*
 * Kotlin callback run with the adapter items that were moved to another day. It records a move
 * analytics event, removes those items from the presenter's selection, and shows a pluralised
 * confirmation that counts the activity items and names the target day. It then tells the view
 * which items moved, marks the presenter as needing a refresh, and schedules a delayed reload.
 * Finally it leaves selection mode if that mode is active, refreshes the diary and notifies that
 * data changed.
 */
package app.diary.futureplan.presentation;

import app.adapter.AdapterItem;
import app.analytics.events.ActionEvent;
import app.confirmation.text.ConfirmationTextFormatter;
import app.injection.ComponentInjector;
import app.resources.ResourceProvider;
import app.units.Timestamp;
import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class MoveActivitiesHandler extends Lambda<Unit> implements Function1<List<AdapterItem>, Unit> {
    public final MoveParent parent;
    public final Timestamp timestamp;

    public MoveActivitiesHandler(MoveParent moveParent, Timestamp timestamp) {
        super(1);
        this.parent = moveParent;
        this.timestamp = timestamp;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(List<AdapterItem> items) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.parent.this$0.getAnalytics().track(ActionEvent.ACTION_ACTIVITY_MOVE);
        // The moved items are dropped from selectedActivities before the count is taken and before
        // the message is built.
        this.parent.this$0.selectedActivities.removeAll(items);
        // The message counts the activity items converted from the moved adapter items, not the
        // adapter items themselves. The cast requires the converted list to be an ArrayList.
        int size = ((ArrayList) ComponentInjector.toActivityItems(items)).size();
        ConfirmationTextFormatter confirmationTextFormatter = this.parent.this$0.getConfirmationTextFormatter();
        Timestamp timestamp = this.timestamp;
        Intrinsics.checkParameterIsNotNull(timestamp, "timestamp");
        ResourceProvider resourceProvider = confirmationTextFormatter.resourceRetriever;
        if (resourceProvider != null) {
            // size serves both as the plural selector and as the first format argument, followed
            // by the day label of the captured timestamp.
            String quantityStringWithFormatArgs = resourceProvider.getQuantityStringWithFormatArgs(R.plurals.confirmation_moved_activities, size, size, confirmationTextFormatter.formatDayLabel(timestamp));
            this.parent.this$0.showMessage(quantityStringWithFormatArgs);
            TrainingDetailsPresenter.access$getView(this.parent.this$0).onItemsMoved(items);
            TrainingDetailsPresenter trainingDetailsPresenter = this.parent.this$0;
            trainingDetailsPresenter.needsRefresh = true;
            // needsRefresh is set first, then delayReload is called with 100.
            trainingDetailsPresenter.delayReload(100L);
            // Selection mode is exited only if it is still active, so a move made outside
            // selection mode does not touch it.
            if (TrainingDetailsPresenter.isInSelectionMode(this.parent.this$0)) {
                TrainingDetailsPresenter.exitSelectionMode(this.parent.this$0);
            }
            TrainingDetailsPresenter.refreshDiary(this.parent.this$0);
            TrainingDetailsPresenter.notifyDataChanged$default(this.parent.this$0);
            return Unit.INSTANCE;
        }
        // If resourceRetriever is unset, this throws after the analytics event and the selection
        // change have already been applied, but before the view is told about the move.
        Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
        throw null;
    }
}
