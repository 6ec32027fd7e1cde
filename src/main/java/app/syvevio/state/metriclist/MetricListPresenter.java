/*
 * Builds the metric list items and hands them to the view. A user with coaching features and an
 * active client gets a query of that client's rows, collected into a set and merged by
 * MetricsDiffer with the preference-selected metrics. Any other user gets the preference-selected
 * metrics wrapped directly. Either branch yields a Single that is prepared, subscribed with
 * ItemsCallback and recorded in subscriptions. userDetails and view must be set before loadMetrics
 * runs, since it dereferences both.
 */
package app.syvevio.state.metriclist;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.adapter.AdapterItem;
import app.presenter.BasePresenter;
import app.syvevio.dao.SyveVioQuery;
import app.syvevio.dao.SyveVioTable;
import app.syvevio.dao.CursorToSetFunc;
import app.syvevio.state.metriclist.item.ProgressMetricListItem;
import app.model.sql.SqlQueryBuilder;
import app.database.operation.ClubNameQuery;
import app.settings.VelratoAppBase;
import app.ui.extensions.ViewUtils;
import syvevio.timeframe.TimeframeSelector;
import user.profile.UserProfile;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the metric list items and passes them to the view.
 */
public final class MetricListPresenter extends BasePresenter {

    public TimeframeSelector metricsAdapter;
    public UserProfile userDetails;
    public SyveVioQuery syveVioRepository;
    public MetricListView view;
    /**
     * Every loadMetrics call adds its subscription here, so repeated loads accumulate in this one
     * composite.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public final void loadMetrics() {
        Single<List<AdapterItem>> userMetricsObservable;

        // Both conditions must hold; a coach with no active client falls through to the
        // preference-only branch.
        if (userDetails.hasCoachingFeatures() && userDetails.hasCoachingClient()) {
            int activeClientId = userDetails.getActiveClientId();

            SqlQueryBuilder queryBuilder = new SqlQueryBuilder();
            queryBuilder.select(SyveVioTable.ID);
            queryBuilder.addClause("FROM", SyveVioTable.TABLE_NAME);
            // Rows are filtered by user id 0 and club id equal to the active client id. They are
            // grouped by ID, ordered newest date first, and their IDs are collected into a
            // HashSet.
            queryBuilder.addClause("WHERE", SyveVioTable.USER_ID + " = " + 0);
            queryBuilder.addClause("AND", SyveVioTable.CLUB_ID + " = " + activeClientId);
            queryBuilder.addClause("GROUP BY", SyveVioTable.ID);
            queryBuilder.addClause("ORDER BY", SyveVioTable.DATE + " DESC");

            SqlQueryBuilder.Query query = queryBuilder.build();
            Single<HashSet<String>> bodyMetricsList = new ClubNameQuery(query).createOperation().map(CursorToSetFunc.INSTANCE);

            // MetricsDiffer places the preference-selected metrics first and appends the client's
            // other metrics after a divider item.
            userMetricsObservable = bodyMetricsList.map(MetricsDiffer.INSTANCE);
        } else {
            // Outside coaching mode the list holds one item per selected metric, in the set's
            // iteration order, with no divider. An empty preference set yields an empty list.
            HashSet<String> settingsMetrics = VelratoAppBase.prefs.getSelectedMetrics();
            List<AdapterItem> emptyList = new ArrayList<AdapterItem>();

            List<ProgressMetricListItem> userListItems = new ArrayList<ProgressMetricListItem>();
            for (String it : settingsMetrics) {
                userListItems.add(new ProgressMetricListItem(it));
            }
            // plus returns a new list; the empty prefix contributes no items.
            List<AdapterItem> list = CollectionsKt.plus(emptyList, userListItems);
            userMetricsObservable = Single.just(list);
        }
        // The Single is passed through prepareObservable, then subscribed via subscribeSafely with
        // ItemsCallback receiving the item list.
        Subscription subscription = ViewUtils.subscribeSafely(ViewUtils.prepareObservable(userMetricsObservable), new ItemsCallback());
        subscriptions.add(subscription);
    }

    /**
     * One-argument function (super(1) sets the arity) that forwards the loaded items to the view
     * and returns Unit.
     */
    class ItemsCallback extends Lambda<Unit> implements Function1<List<? extends AdapterItem>, Unit> {
        @Override
        public Unit invoke(List<? extends AdapterItem> items) {
            view.showItems(items);
            return Unit.INSTANCE;
        }

        ItemsCallback() {
            super(1);
        }
    }

    /**
     * Implemented by the screen; showItems receives the list that loadMetrics builds.
     */
    public interface MetricListView {
        void showItems(List<? extends AdapterItem> items);

        void showSelection(List<String> items, int firstSelected);
    }

}
