// Presenter of the progress detail screen: loads one body metric's values of the chosen time frame and shows graph and list.
package app.syvevio.detail.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.adapter.AdapterItem;
import app.analytics.events.AnalyticsTracker;
import app.common.core.structure.domain.db.bodymetric.BodyMetricTable;
import app.di.providers.scope.AppComponent;
import app.explore.events.AppNavigator;
import app.format.DistanceConverter;
import app.format.InchConverter;
import app.format.WeightConverter;
import app.model.sql.SqlQueryBuilder;
import app.presenter.BasePresenter;
import app.syvevio.SyveVio;
import app.syvevio.SyveVioMapper;
import app.syvevio.SyveVioValueConverter;
import app.syvevio.dao.SyveVioDao;
import app.syvevio.dao.SyveVioQuery;
import app.syvevio.detail.view.SyveVioValueDialog;
import app.syvevio.detail.view.adapter.GraphOrListItem;
import app.syvevio.detail.view.adapter.SyveVioItem;
import app.syvevio.display.SyveVioListModel;
import app.syvevio.display.SyveVioSelector;
import app.syvevio.storage.SyveVioDefinitionStorage;
import app.units.Timestamp;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import syvevio.mapper.SyveVioDefinitionMapper;
import syvevio.timeframe.EntrySet;
import syvevio.timeframe.Timeframe;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The screen's view shows the metric type given to it; the presenter reads that type's definition,
 * its values since the start of the selected time frame (newest first), and hands the graph item
 * and one row per value to the view. Selected rows can be edited (one) or deleted (any).
 */
public final class ProgressTrackerDetailPresenter extends BasePresenter {

    public interface ProgressTrackerView {
        String getMetricType();

        void hideSelectionUi();

        /** Ends an open selection mode; true when one was open. */
        boolean isSelectionActive();

        void showTimeFrames(List<String> names, int selectedIndex);

        void clearGraph();

        void resetGraph();

        void showEmptyState();

        void hideLoading();

        void setTitle(String title);

        void showEntries(List<AdapterItem> items);

        /** One value selected: it can be edited. */
        void showError();

        void showLockedMessage();

        /** Several values selected: only deleting is offered. */
        void showEmptyMessage();

        /** Asks to confirm deleting these values. */
        void showBodyMetrics(List<SyveVio> bodyMetrics);

        void showEditableState();

        void showReadOnlyState();

        void startSelectionMode();
    }

    public ProgressTrackerView view;

    /** Holds the loaded values and the selection. */
    public SyveVioListModel detailInteractor;

    public SyveVioDefinitionStorage definitionStorage;

    public SyveVioDao syveVioDao;

    public SyveVioValueConverter valueConverter;

    public AnalyticsTracker analyticsInteractor;

    public AppNavigator navigator;

    public UserProfile userDetails;

    public Context context;

    public SyveVioDefinition syveVioDefinition;

    /** The newest value of the shown time frame. */
    public SyveVio lastSyveVio;

    public final List<Timeframe> timeFrames = new ArrayList<>();

    public int selectedTimeFrame = 1;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Builds the collaborators from the app component: the database access of the body metrics
     * and their definitions, the unit conversion of the user's settings, analytics.
     */
    public final void inject(AppComponent appComponent) {
        Intrinsics.checkParameterIsNotNull(appComponent, "appComponent");
        UserProfile settings = new UserProfile();
        settings.context = appComponent.context();
        settings.resourceRetriever = appComponent.resourceProvider();
        userDetails = settings;

        definitionStorage = new SyveVioDefinitionStorage();
        definitionStorage.mapper = new SyveVioDefinitionMapper();

        SyveVioValueConverter converter = new SyveVioValueConverter();
        converter.settings = settings;
        converter.converter = new WeightConverter();
        converter.clock = new InchConverter();
        DistanceConverter distanceConverter = new DistanceConverter();
        distanceConverter.settings = settings;
        converter.formatter = distanceConverter;
        converter.definitionProvider = definitionStorage;
        valueConverter = converter;

        SyveVioMapper mapper = new SyveVioMapper();
        mapper.converter = converter;
        SyveVioQuery query = new SyveVioQuery();
        query.mapper = mapper;

        SyveVioListModel listModel = new SyveVioListModel();
        listModel.syveVioMapper = mapper;
        listModel.selectorType = query;
        listModel.unitSystem = settings;
        listModel.syveVioSelector = new SyveVioSelector();
        detailInteractor = listModel;

        SyveVioDao dao = new SyveVioDao();
        dao.database = appComponent.database();
        syveVioDao = dao;

        analyticsInteractor = new AnalyticsTracker(appComponent.context());
    }

    public final void attachView(ProgressTrackerView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        if (view instanceof Context) {
            context = (Context) view;
        }
        if (view instanceof android.app.Activity) {
            navigator = new AppNavigator();
            navigator.activity = (android.app.Activity) view;
            navigator.userDetails = userDetails;
        }
    }

    public static ProgressTrackerView getView(ProgressTrackerDetailPresenter presenter) {
        ProgressTrackerView view = presenter.view;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    public final SyveVioSelector getSyveVioSelector() {
        return detailInteractor.syveVioSelector;
    }

    /** Read-only metrics can't be logged, pro-only metrics only by pro users. */
    public final boolean canLogValue() {
        SyveVioDefinition definition = syveVioDefinition;
        if (definition == null || definition.readOnly) {
            return false;
        }
        return !definition.proOnly || userDetails.isPro();
    }

    public final void loadData() {
        ProgressTrackerView view = getView(this);
        SyveVioDefinition definition = definitionStorage.getByType(view.getMetricType());
        if (definition == null) {
            view.clearGraph();
            view.showEmptyState();
            return;
        }
        syveVioDefinition = definition;
        view.setTitle(definition.name);
        if (timeFrames.isEmpty()) {
            buildTimeFrames();
        }
        List<String> names = new ArrayList<>();
        for (Timeframe timeframe : timeFrames) {
            names.add(timeframe.name);
        }
        view.showTimeFrames(names, selectedTimeFrame);
        if (canLogValue()) {
            view.showEditableState();
        } else {
            view.showReadOnlyState();
        }

        SqlQueryBuilder query = new SqlQueryBuilder().selectAll();
        query.appendList("FROM", BodyMetricTable.TABLE);
        query.append("WHERE", BodyMetricTable.TYPE).equalTo(definition.type);
        // Rows written before the deleted column count as not deleted.
        query.append("AND", "IFNULL(" + BodyMetricTable.DELETED + ", 0)").equalTo(0);
        query.append("AND", BodyMetricTable.USER_ID).equalTo(userDetails.getUserId());
        query.append("AND", BodyMetricTable.TIMESTAMP).atLeast(timeFrames.get(selectedTimeFrame).startTimestamp.toMillis());
        query.appendList("ORDER BY", BodyMetricTable.TIMESTAMP + " DESC");
        subscriptions.add(detailInteractor.selectorType.selectEntities(query.build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SyveVio>>() {
                    @Override
                    public void call(List<SyveVio> bodyMetrics) {
                        onBodyMetricsLoaded(bodyMetrics);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView(ProgressTrackerDetailPresenter.this).clearGraph();
                        getView(ProgressTrackerDetailPresenter.this).showEmptyState();
                    }
                }));
    }

    public final void onBodyMetricsLoaded(List<SyveVio> bodyMetrics) {
        ProgressTrackerView view = getView(this);
        detailInteractor.items = bodyMetrics;
        if (bodyMetrics.isEmpty()) {
            lastSyveVio = null;
            view.clearGraph();
            view.showEmptyState();
            return;
        }
        view.resetGraph();
        SyveVioDefinition definition = syveVioDefinition;
        lastSyveVio = bodyMetrics.get(0);
        EntrySet graph = detailInteractor.syveVioMapper.toGraph(bodyMetrics, definition);
        boolean canLogValue = canLogValue();
        String unit = valueConverter.getDisplayName(definition);
        List<AdapterItem> entries = new ArrayList<>();
        entries.add(new GraphOrListItem(definition, lastSyveVio, bodyMetrics, graph, canLogValue, timeFrames.get(selectedTimeFrame)));
        for (SyveVio syveVio : bodyMetrics) {
            SyveVioItem item = new SyveVioItem(definition, syveVio, getSyveVioSelector().items.contains(syveVio), canLogValue);
            item.displayValue = String.format(definition.increment.format, valueConverter.convertValue(syveVio, definition)) + " " + unit;
            entries.add(item);
        }
        view.hideLoading();
        view.showEntries(entries);
    }

    public final void onTimeFrameChanged(int position) {
        if (position == selectedTimeFrame) {
            return;
        }
        selectedTimeFrame = position;
        clearSelectionIfActive();
        loadData();
    }

    public final void onAddMetricClicked() {
        if (!canLogValue()) {
            getView(this).showLockedMessage();
            return;
        }
        openValueInput(null);
    }

    /** Opens the pro upgrade with the message the user chose. */
    public final void onProgress(Integer proMessage) {
        if (navigator != null) {
            navigator.openProFeatures(proMessage);
        }
    }

    /** A tapped value is edited, when it may be. */
    public final void onSyveVioClicked(SyveVio syveVio) {
        Intrinsics.checkParameterIsNotNull(syveVio, "syveVio");
        if (canLogValue() && syveVio.isEditable) {
            openValueInput(syveVio);
        }
    }

    public final void editCurrentSelection() {
        List<SyveVio> selected = getSyveVioSelector().items;
        if (selected.size() == 1) {
            SyveVio syveVio = selected.get(0);
            clearSelectionIfActive();
            onSyveVioClicked(syveVio);
        }
    }

    public final void deleteCurrentSelection() {
        List<SyveVio> selected = new ArrayList<>(getSyveVioSelector().items);
        if (!selected.isEmpty()) {
            getView(this).showBodyMetrics(selected);
        }
    }

    /** Deletes the confirmed values, then loads the time frame again. */
    public final void onDeleteSyveVioClicked(List<SyveVio> bodyMetrics) {
        Intrinsics.checkParameterIsNotNull(bodyMetrics, "bodyMetrics");
        List<Observable<Integer>> deletes = new ArrayList<>();
        for (SyveVio syveVio : bodyMetrics) {
            deletes.add(syveVioDao.deleteEntity(syveVio));
        }
        clearSelectionIfActive();
        subscribeThenReload(Observable.concat(deletes));
    }

    public final void clearSelection() {
        boolean hadSelection = !getSyveVioSelector().items.isEmpty();
        getSyveVioSelector().items.clear();
        getView(this).hideSelectionUi();
        // The rows are shown again unchecked.
        if (hadSelection && syveVioDefinition != null && !detailInteractor.items.isEmpty()) {
            onBodyMetricsLoaded(detailInteractor.items);
        }
        if (syveVioDefinition != null && canLogValue()) {
            getView(this).showEditableState();
        }
    }

    /** Ends a running selection; the view's selection mode clears the selection as it ends. */
    public final void clearSelectionIfActive() {
        if (view != null && view.isSelectionActive()) {
            clearSelection();
        }
    }

    public final void clearAllSubscriptions() {
        subscriptions.clear();
    }

    private void openValueInput(final SyveVio editedValue) {
        final SyveVioDefinition definition = syveVioDefinition;
        if (context == null || definition == null) {
            return;
        }
        Float initialValue = editedValue != null ? valueConverter.convertValue(editedValue, definition) : null;
        new SyveVioValueDialog(context, definition.name, valueConverter.getDisplayName(definition), initialValue,
                new Action1<Float>() {
                    @Override
                    public void call(Float value) {
                        saveValue(definition, editedValue, value);
                    }
                }).show();
    }

    /**
     * Stores the value in the unit the user entered it in; an edited value replaces the old row
     * and keeps its time.
     */
    private void saveValue(SyveVioDefinition definition, SyveVio editedValue, float value) {
        String unit = valueConverter.getDisplayName(definition);
        int unitSystem = unit.equals(definition.metricUnit) ? 0 : 1;
        Timestamp timestamp = editedValue != null ? editedValue.timestamp : Timestamp.now();
        SyveVio newValue = new SyveVio(unitSystem, definition.type, value, timestamp, unit, true);
        Observable<Integer> save = syveVioDao.saveEntity(newValue);
        if (editedValue != null) {
            save = syveVioDao.deleteEntity(editedValue).concatWith(save);
        }
        subscribeThenReload(save);
    }

    private void subscribeThenReload(Observable<Integer> operation) {
        subscriptions.add(operation
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Integer>>() {
                    @Override
                    public void call(List<Integer> ignored) {
                        loadData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadData();
                    }
                }));
    }

    /** One month, three months, six months, one year and everything; three months is the default. */
    private void buildTimeFrames() {
        int[] months = {1, 3, 6, 12};
        int[] names = {R.string.syvevio_timeframe_month, R.string.syvevio_timeframe_three_months,
                R.string.syvevio_timeframe_six_months, R.string.syvevio_timeframe_year};
        for (int i = 0; i < months.length; i++) {
            Calendar start = Calendar.getInstance();
            start.add(Calendar.MONTH, -months[i]);
            String name = context.getString(names[i]);
            timeFrames.add(new Timeframe(name, Timestamp.fromMillis(start.getTimeInMillis()).startOfDay(),
                    context.getString(R.string.syvevio_since, name)));
        }
        String all = context.getString(R.string.syvevio_timeframe_all);
        timeFrames.add(new Timeframe(all, Timestamp.fromMillis(0L), all));
    }
}
