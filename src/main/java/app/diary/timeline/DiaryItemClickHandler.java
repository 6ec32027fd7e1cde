/*
 * Routes a tapped diary timeline item to the screen that fits it, chosen by the item's view type.
 * Event, plan and single-activity items go straight to the navigator. An external-activity item
 * first runs a database query for the stored activity of that origin, user and day, and hands the
 * result to an ActivitySyncCallback. The navigator, activityRepository and userDetails fields must
 * be assigned before handleItem runs; otherwise it throws when it reaches the field it needs. The
 * subscription for each pending query is collected in disposables.
 */
package app.diary.timeline;

import app.actinst.schema.ActInstTable;
import app.actinst.schema.ActivityRepository;
import app.diary.futureplan.presentation.TrainingDetailsPresenter;
import app.explore.events.AppNavigator;
import app.model.sql.SqlQueryBuilder;
import app.ui.extensions.ViewUtils;
import app.units.Timestamp;
import app.util.common.CommonHelpers;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import app.adapter.AdapterItem;
import user.profile.UserProfile;
import rx.Subscription;

public final class DiaryItemClickHandler {
    public AppNavigator navigator;
    public ActivityRepository activityRepository;
    public UserProfile userDetails;
    /**
     * Collects the subscription of every external-activity query that handleItem starts, so they
     * can be cancelled as a group.
     */
    public final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    /**
     * The item is cast to the class that belongs to its view type, so a view type paired with
     * another class throws ClassCastException. View types other than 5 to 8 do nothing.
     */
    public final void handleItem(AdapterItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        int itemType = item.getViewType();
        if (itemType == 5) {
            DiaryEventItem eventItem = (DiaryEventItem)item;
            AppNavigator navigator = this.navigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            navigator.openScheduleEventDetail(eventItem.eventId, eventItem.eventStart);
        }
        else if (itemType == 6) {
            BribeRioItem planItem = (BribeRioItem) item;
            AppNavigator navigator = this.navigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            // A plan item passes itself as the third argument so the details screen gets its data;
            // single activities pass null instead.
            navigator.openTrainingDetails(planItem.day, TrainingDetailsPresenter.DisplayState.PLAN, planItem);
        }
        else if (itemType == 7) {
            SingleActivityItem singleItem = (SingleActivityItem) item;
            AppNavigator navigator = this.navigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
                throw null;
            }
            navigator.openTrainingDetails(singleItem.day, TrainingDetailsPresenter.DisplayState.SINGLE, null);
        }
        else if (itemType == 8) {
            ExternalActivityItem externalItem = (ExternalActivityItem) item;
            // The callback is built with this handler and receives the loaded activities when the
            // query succeeds.
            ActivitySyncCallback callback = new ActivitySyncCallback(this);
            ActivityRepository activityRepository = this.activityRepository;
            if (activityRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityRepository");
                throw null;
            }
            String technicalName = externalItem.externalOrigin.getTechnicalName();
            Timestamp day = externalItem.day;
            UserProfile userDetails = this.userDetails;
            if (userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                throw null;
            }
            int userId = userDetails.getUserId();
            Intrinsics.checkParameterIsNotNull(technicalName, "externalOrigin");
            Intrinsics.checkParameterIsNotNull(day, "day");
            // These are the day's bounds in milliseconds; the query keeps rows with a timestamp at
            // or after dayStart and strictly before dayEnd.
            long dayStart = day.startOfDay().toMillis();
            long dayEnd = day.endOfDay().toMillis();
            // latest activity of this origin and user on the given day
            SqlQueryBuilder query = CommonHelpers.newQueryBuilder();
            query.clause("FROM", new String[]{ActInstTable.tableName});
            query.condition("WHERE", ActInstTable.timestampColumn);
            query.atLeast(dayStart);
            query.condition("AND", ActInstTable.timestampColumn);
            query.isLessThan(dayEnd);
            query.condition("AND", ActInstTable.deletedColumn);
            // Rows flagged as deleted are excluded.
            query.isEqualTo(0);
            // Both sides are lower-cased, the column by SQL LOWER and the name with Locale.ROOT,
            // so the origin match ignores case and does not depend on the device locale.
            query.condition("AND", "LOWER(" + ActInstTable.externalOriginColumn + ')');
            query.isEqualToText(technicalName.toLowerCase(Locale.ROOT));
            CommonHelpers.appendIntCondition(query, "AND", ActInstTable.userIdColumn, userId);
            // Sorting by ordColumn descending and limiting to 1 leaves at most one row, the one
            // with the highest ord value.
            query.clause("ORDER BY", new String[]{CommonHelpers.concat(new StringBuilder(), ActInstTable.ordColumn, " DESC")});
            query.limit(1);
            SqlQueryBuilder.Query builtQuery = query.build();
            Intrinsics.checkExpressionValueIsNotNull(builtQuery, "query");
            // The load is wrapped by ViewUtils.runOnBackgroundReturnOnMain before subscribing, and
            // the subscription is kept in disposables.
            Subscription subscription = ViewUtils.subscribeOnSuccess(ViewUtils.runOnBackgroundReturnOnMain(activityRepository.loadActivities(builtQuery)), callback);
            this.disposables.add(subscription);
        }

    }
}
