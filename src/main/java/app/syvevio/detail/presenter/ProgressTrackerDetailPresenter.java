// Presenter of the progress detail screen: loads one body metric's values of the chosen time frame and shows graph and list.
package app.syvevio.detail.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
import app.syvevio.SyveVioFactory;
import app.syvevio.dao.SyveVioQuery;
import app.syvevio.dao.op.MetricUpsertOperation;
import app.syvevio.dialog2.SyveVioEditPresenter;
import app.core.common.structure.presentation.tracker.BaseProgressTrackerBus;
import velrato.android.common.structure.presentation.progress.detail.view.SyveVioDialogFactory;
import app.syvevio.display.SyveVioListModel;
import app.syvevio.display.SyveVioSelector;
import app.syvevio.storage.SyveVioDefinitionStorage;
import app.units.Timestamp;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import syvevio.mapper.SyveVioDefinitionMapper;
import syvevio.timeframe.EntrySet;
import syvevio.timeframe.Timeframe;
import syvevio.timeframe.TimeframeFactory;
import syvevio.timeframe.TimeframeSelector;
import app.res.color.PeriodLabel;
import app.resources.ResourceProvider;
import user.profile.UserProfile;
import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The screen's view shows the metric type given to it; the presenter reads that type's definition,
 * its time frames (TimeframeSelector: one month, three months, one year, and all time since the
 * first value), the values of the selected time frame (LoadBodyMetricsFunction), and hands the
 * graph item and one row per value to the view (BuildGraphItemsFunction). Values are added and
 * edited through the value input (SyveVioEditPresenter); selected rows can be edited (one) or
 * deleted (any): a value the server holds is marked deleted for the delete sync, others go.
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

    /** The time frames of the shown metric and the selected one (kept in the preferences). */
    public TimeframeSelector timeFrameSelector;

    /** The value input: adds a value, or a new value in place of an edited one. */
    public SyveVioEditPresenter editPresenter;

    public SyveVioDefinition syveVioDefinition;

    /** The newest value of the shown time frame. */
    public SyveVio lastSyveVio;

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

        TimeframeFactory timeframeFactory = new TimeframeFactory();
        timeframeFactory.resourceRetriever = appComponent.resourceProvider();
        TimeframeSelector selector = new TimeframeSelector();
        selector.timeframeFactory = timeframeFactory;
        selector.syveVioRepository = query;
        selector.userDetails = settings;
        syvevio.timeframe.TimeframeInjector.populateTimeframes(selector);
        timeFrameSelector = selector;

        SyveVioFactory factory = new SyveVioFactory();
        factory.settings = settings;
        factory.definitionProvider = definitionStorage;
        factory.converter = converter;
        // The value input: the Onyx scale's for the metrics it measures while no scale is paired (see the router), else the manual one.
        app.syvevio.dialog.zallafen.ZallaFenSyveVioDialogFactory scaleDialogs = new app.syvevio.dialog.zallafen.ZallaFenSyveVioDialogFactory();
        scaleDialogs.syveVioUnitSystemConverter = converter;
        scaleDialogs.accentColor = appComponent.accentColor().getColor();
        zallafen.onyx.model.ZallaFen onyx = new zallafen.onyx.model.ZallaFen();
        onyx.stringResolver = appComponent.resourceProvider();
        onyx.appConfig = settings;
        onyx.packageManager = appComponent.context().getPackageManager();
        onyx.preferences = appComponent.clubFeatures();
        app.syvevio.dialog.SyveVioDialogRouter dialogFactory = new app.syvevio.dialog.SyveVioDialogRouter();
        dialogFactory.userDetails = settings;
        dialogFactory.zallaFenSyveVioDialogFactory = scaleDialogs;
        dialogFactory.zallaFenOnyx = onyx;
        dialogFactory.clubFeatures = appComponent.clubFeatures();
        dialogFactory.syveVioUnitSystemConverter = converter;
        dialogFactory.accentColor = appComponent.accentColor().getColor();
        SyveVioEditPresenter edit = new SyveVioEditPresenter();
        edit.syveVioFactory = factory;
        edit.syveVioDataMapper = dao;
        edit.syveVioUnitSystemConverter = converter;
        edit.analyticsInteractor = analyticsInteractor;
        edit.userDetails = settings;
        edit.syveVioDialogFactory = dialogFactory;
        editPresenter = edit;
    }

    public final void attachView(ProgressTrackerView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        if (view instanceof Context) {
            context = (Context) view;
            setDialogContext(context);
        }
        if (view instanceof android.app.Activity) {
            navigator = new AppNavigator();
            navigator.activity = (android.app.Activity) view;
            navigator.userDetails = userDetails;
        }
    }

    /** The screen the value inputs (the manual one and the scale's) are shown on. */
    public final void setDialogContext(Context context) {
        editPresenter.syveVioDialogFactory.context = context;
        if (editPresenter.syveVioDialogFactory instanceof app.syvevio.dialog.SyveVioDialogRouter) {
            ((app.syvevio.dialog.SyveVioDialogRouter) editPresenter.syveVioDialogFactory).zallaFenSyveVioDialogFactory.context = context;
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

    /**
     * Shows the metric's time frames, then its values of the selected one; loads again whenever a
     * value input (here or on another progress screen) saved a value.
     */
    public final void loadData() {
        ProgressTrackerView view = getView(this);
        final SyveVioDefinition definition = definitionStorage.getByType(view.getMetricType());
        if (definition == null) {
            view.clearGraph();
            view.showEmptyState();
            return;
        }
        syveVioDefinition = definition;
        view.setTitle(definition.name);
        if (canLogValue()) {
            view.showEditableState();
        } else {
            view.showReadOnlyState();
        }
        subscriptions.clear();
        subscriptions.add(BaseProgressTrackerBus.events.refreshSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object ignored) {
                        clearSelectionIfActive();
                        loadData();
                    }
                }));
        subscriptions.add(timeFrameSelector.loadTimeframes(definition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<Timeframe>, Observable<EntrySet>>() {
                    @Override
                    public Observable<EntrySet> call(List<Timeframe> timeframes) {
                        getView(ProgressTrackerDetailPresenter.this).showTimeFrames(timeFrameSelector.getNames(),
                                timeFrameSelector.getSelectedIndex());
                        return (Observable<EntrySet>) new LoadBodyMetricsFunction<Object, Object>(
                                ProgressTrackerDetailPresenter.this, definition).call(timeframes);
                    }
                })
                .subscribe(new Action1<EntrySet>() {
                    @Override
                    public void call(EntrySet graph) {
                        onBodyMetricsLoaded(detailInteractor.items, graph);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView(ProgressTrackerDetailPresenter.this).clearGraph();
                        getView(ProgressTrackerDetailPresenter.this).showEmptyState();
                    }
                }));
    }

    /** The values arrive oldest first; the graph and the rows start with the newest. */
    public final void onBodyMetricsLoaded(List<SyveVio> bodyMetrics, EntrySet graph) {
        ProgressTrackerView view = getView(this);
        if (bodyMetrics.isEmpty()) {
            lastSyveVio = null;
            view.clearGraph();
            view.showEmptyState();
            return;
        }
        view.resetGraph();
        new BuildGraphItemsFunction<Object, Object>(this, bodyMetrics, graph).call(bodyMetrics.get(bodyMetrics.size() - 1));
    }

    public final void onTimeFrameChanged(int position) {
        if (position == timeFrameSelector.getSelectedIndex()) {
            return;
        }
        timeFrameSelector.setSelectedIndex(position);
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

    /** The log-value button: the same as the add button. */
    public final void onLogValueButtonClicked() {
        onAddMetricClicked();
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

    /**
     * Deletes the confirmed values (MetricUpsertOperation: one the server holds is marked deleted
     * until the delete sync sent it, another is removed), then loads the time frame again.
     */
    public final void onDeleteSyveVioClicked(List<SyveVio> bodyMetrics) {
        Intrinsics.checkParameterIsNotNull(bodyMetrics, "bodyMetrics");
        clearSelectionIfActive();
        subscriptions.add(new MetricUpsertOperation(new ArrayList<>(bodyMetrics)).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer deleted) {
                        new RefreshOnUpdateAction(ProgressTrackerDetailPresenter.this).invoke(deleted);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadData();
                    }
                }));
    }

    public final void clearSelection() {
        boolean hadSelection = !getSyveVioSelector().items.isEmpty();
        getSyveVioSelector().items.clear();
        getView(this).hideSelectionUi();
        // The rows are shown again unchecked.
        if (hadSelection && syveVioDefinition != null && !detailInteractor.items.isEmpty()) {
            onBodyMetricsLoaded(detailInteractor.items,
                    detailInteractor.syveVioMapper.toGraph(detailInteractor.items, syveVioDefinition));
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

    /**
     * The value input of the metric; an edited value keeps its time, and the new value takes its
     * place (the old one is deleted as the delete action does). The screen loads again when the
     * input announces the saved value on the progress bus.
     */
    private void openValueInput(final SyveVio editedValue) {
        SyveVioDefinition definition = syveVioDefinition;
        if (context == null || definition == null) {
            return;
        }
        editPresenter.showEditDialog(definition, editedValue, editedValue != null ? editedValue.timestamp : null,
                new SyveVioEditPresenter.EditListener() {
                    @Override
                    public void onEdited() {
                        if (editedValue != null) {
                            List<SyveVio> replaced = new ArrayList<>();
                            replaced.add(editedValue);
                            new MetricUpsertOperation(replaced).toObservable()
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Action1<Integer>() {
                                        @Override
                                        public void call(Integer ignored) {
                                            BaseProgressTrackerBus.events.refreshSubject.onNext(null);
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            BaseProgressTrackerBus.events.refreshSubject.onNext(null);
                                        }
                                    });
                        }
                    }
                });
    }
}
