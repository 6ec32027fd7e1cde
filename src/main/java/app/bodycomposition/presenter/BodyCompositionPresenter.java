/*
 * Drives the body-composition screen. `subscribe` hooks handlers onto sync, refresh, row-click and
 * reset events, then triggers a first load. Each load rebuilds the pie slices and list rows from
 * the interactor and pushes them into the view. A slice tap stores an index into `unitItems`,
 * which `updateSelectedValueText` reads to show its value and title, and a reload re-shows that
 * selection. All subscriptions share one composite that `unsubscribe` clears.
 */
package app.bodycomposition.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.bodycomposition.action.BodyCompositionViewModel;
import app.bodycomposition.metric.SyveVio;
import app.bodycomposition.view.BodyCompositionBus;
import app.bodycomposition.view.model.SyveVioPieChartItem;
import app.syvevio.detail.view.ProgressTrackerBus;
import app.core.common.structure.presentation.tracker.BaseProgressTrackerBus;
import syvevio.timeframe.TimeframeSelector;
import app.explore.events.AppNavigator;
import zallafen.onyx.model.ZallaFen;
import app.rx.ErrorLogger;
import app.sync.SyncBus;
import app.presenter.BasePresenter;
import app.util.common.CommonHelpers;
import com.github.mikephil.charting.highlight.Highlight;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import kotlin.jvm.internal.Intrinsics;

/**
 * BodyCompositionPresenter serves as mediator between the given view that implements
 * {@link BodyCompositionView} and the interactor {@link BodyCompositionViewModel}.
 * <p>
 * The main job of the presenter is to update the given view when the related data has been loaded.
 */
public final class BodyCompositionPresenter extends BasePresenter {
    /**
     * Must be set before `subscribe`, because every load and selection callback writes to it.
     */
    public BodyCompositionView view;
    public ZallaFen zallaFenOnyx;
    public BodyCompositionViewModel bodyCompositionInteractor;
    public AppNavigator navigator;
    public SyncBus userSessionManager;
    public TimeframeSelector timeFrameSelector;

    public final BaseProgressTrackerBus baseProgressBus = BaseProgressTrackerBus.getInstance();
    public final ProgressTrackerBus progressTrackerBus = ProgressTrackerBus.getInstance();
    public final BodyCompositionBus bodyCompositionBus = BodyCompositionBus.getInstance();

    /**
     * Holds every Rx subscription; `clear()` drops them but keeps the composite usable for a later
     * `subscribe`.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Slices of the latest load; `selectedTimeFrameIndex` is an index into this list.
     */
    public List<SyveVioPieChartItem> unitItems = new ArrayList<>();
    /**
     * Null while no slice is selected; set by `onTimeFrameSelect` and cleared by
     * `onNoTimeFrameSelect`.
     */
    public Integer selectedTimeFrameIndex;

    public final void updateSelectedValueText() {
        // Precondition: a slice is selected; a null index throws through `throwNpe`.
        if (selectedTimeFrameIndex == null) {
            Intrinsics.throwNpe();
        }
        int selectedIndex = selectedTimeFrameIndex;

        List<SyveVioPieChartItem> localunitItems = unitItems;
        SyveVioPieChartItem definition = localunitItems.get(selectedIndex);
        String format = definition.title;

        Locale locale = Locale.getDefault();

        // With the pattern "%.01f %s", a value of 23.46 becomes "23.5 %", using the default
        // locale's decimal mark.
        String val = CommonHelpers.formatArgsLocale(
          new Object[]{definition.value, "%"}, 2, locale, "%.01f %s", "java.lang.String.format(locale, format, *args)");
        view.showSelectedValue(val);
        view.showSelectedTitle(format);
    }

    /**
     * Opens the detail screen only when the interactor finds a definition for the type; otherwise
     * the tap does nothing.
     */
    public final void navigateToMetric(String type) {
        if (bodyCompositionInteractor.filterMetricDefinition(type) != null) {
            navigator.openSyveVioDetail(type);
        }
    }

    public final void loadData() {
        // Every emission rebuilds the whole screen and the Boolean value is ignored; errors go to
        // `ErrorLogger`.
        subscriptions.add(bodyCompositionInteractor.loadMetricsAndDefinitions().subscribe(new Action1<Boolean>() {

            public final void call(Boolean bool) {
                List<SyveVioPieChartItem> timeframes = bodyCompositionInteractor.buildPieChartItems();
                // Replaced before the selection is re-shown below, so `updateSelectedValueText`
                // reads the new slices.
                unitItems = timeframes;
                view.showTimeFrames(timeframes);

                float bodyWater = bodyCompositionInteractor.getBodyWaterValue();

                view.clearValues();
                // A body-water value of zero or less counts as missing and shows the no-data
                // state.
                if (bodyWater > 0.0F) {
                    view.showWeight(bodyWater);
                } else {
                    view.showNoWeightData();
                }

                view.showBodyFatPercentage(bodyWater);

                List<SyveVio> compositionItems = bodyCompositionInteractor.buildCompositionListItems();
                view.showSyveVioItems(compositionItems);
                view.setWeightText(bodyCompositionInteractor.getHeaderSubtitle());

                // The prompt is shown only when ZallaFen is enabled and the number of loaded
                // metrics differs from the number of metric keys.
                if (zallaFenOnyx.isEnabled() &&
                  BodyCompositionViewModel.metricKeys.length != bodyCompositionInteractor.bodyMetrics.size()) {
                    view.showUpgradePrompt();
                } else {
                    view.hideUpgradePrompt();
                }

                // Keeps an open callout in step with the reloaded values; with no selection
                // nothing is re-shown.
                if (selectedTimeFrameIndex != null) {
                    updateSelectedValueText();
                }
            }
        }, new ErrorLogger()));
    }

    /** Loads the composition, and again after each sync and each saved value; a tapped row opens its metric. Pairs with unsubscribe. */
    public final void subscribe() {
        subscriptions.add(SyncBus.syncStateSubject.subscribe(new RefreshOnEventListener(this), new ErrorLogger()));
        subscriptions.add(BaseProgressTrackerBus.events.refreshSubject.subscribe(new ReloadSubscriber<>(this), new ErrorLogger()));
        // A row click first sets the timeframe selector to all-time, then opens that row's metric.
        subscriptions.add(bodyCompositionBus.itemClicks.subscribe(new TimeFrameSelectSubscriber<>(this), new ErrorLogger()));
        // Reset events only toggle the loading indicator; no data is reloaded.
        subscriptions.add(progressTrackerBus.resetView.subscribe(new ResetViewSubscriber<>(this), new ErrorLogger()));
        loadData();
    }

    public final void unsubscribe() {
        // Detaches this presenter from every bus; calling `subscribe` again reattaches it and
        // reloads.
        subscriptions.clear();
    }

    /** The chart's centre (the body water circle) opens the body water's values. */
    public final void showBodyMetrics() {
        navigateToMetric("bodywater");
    }

    /** A tapped slice shows its value and title in the callout at the slice; a grey placeholder shows none. */
    public final void onTimeFrameSelect(Highlight highlight, float[] position) {
        // The highlight's x is the slice index, so x 2.0 selects `unitItems.get(2)`.
        int index = (int) highlight.getX();
        if (index < 0 || index >= unitItems.size() || unitItems.get(index).title == null) {
            onNoTimeFrameSelect();
            return;
        }
        selectedTimeFrameIndex = index;
        updateSelectedValueText();
        // `position` needs at least two entries; its first two values place the callout.
        view.showWeightRange(position[0], position[1]);
    }

    public final void onNoTimeFrameSelect() {
        // Clearing the index stops later loads from re-showing a stale selection.
        selectedTimeFrameIndex = null;
        view.showNoData();
    }

    /**
     * Implemented by the screen. `showLoading` and `hideLoading` are called by
     * `ResetViewSubscriber`; the presenter calls the rest.
     */
    public interface BodyCompositionView {
        void showSelectedTitle(String title);

        void showTimeFrames(List<SyveVioPieChartItem> items);

        void showUpgradePrompt();

        void showSelectedValue(String value);

        void showWeight(float value);

        void showWeightRange(float first, float second);

        void showLoading();

        void showNoData();

        void showNoWeightData();

        void clearValues();

        void hideUpgradePrompt();

        void setWeightText(String text);

        void hideLoading();

        void showBodyFatPercentage(float value);

        void showSyveVioItems(List<SyveVio> items);
    }
}
