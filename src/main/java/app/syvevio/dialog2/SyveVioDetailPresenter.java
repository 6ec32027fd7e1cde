/*
 * Presenter for the detail screen of one measurement type. loadGraph picks the type and builds an
 * Rx chain that resolves the type's definition, then the selected time frame, then that frame's
 * entries. A callback pushes the resulting GraphData into the view. The graph classes each pass
 * their output to the next step, and nothing runs until withSchedulers and subscribeWithAction
 * subscribe the chain. The collaborator fields must be set before loadGraph; an unset model,
 * formatter, accent colour or view raises an uninitialized-property error, and refresh simply
 * repeats loadGraph.
 */
package app.syvevio.dialog2;

import velrato.android.common.structure.domain.model.bodymetricdefinition.SyveVioDefinition;
import velrato.android.common.structure.presentation.widget.card.progress.view.ProgressCard;

import java.util.LinkedHashSet;

import app.settings.App;
import app.settings.Prefs;
import velrato.android.common.structure.domain.branding.AccentColor;
import app.core.common.structure.domain.color.ColorSource;
import app.syvevio.SyveVio;
import app.ui.extensions.ViewUtils;
import app.presenter.BasePresenter;
import app.navigation.links.OnProgressListener;
import app.navigation.links.OnSelectionListener;
import app.syvevio.presenter.SyveVioDialogPresenter;
import progress.syvevio.graph.SyveVioDefinitionLoader;
import progress.syvevio.graph.GraphModel;
import progress.syvevio.graph.TimeFrameSelectionLoader;
import app.core.common.structure.presentation.tracker.widget.bodymetric.ValueUnitFormatter;
import app.core.common.structure.presentation.tracker.widget.bodymetric.graph.DeltaValueFormatter;
import syvevio.timeframe.EntrySet;
import syvevio.timeframe.Timeframe;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;

public final class SyveVioDetailPresenter extends BasePresenter {



    /**
     * Source of the data collaborators used by the loader chain; loadGraph throws if it is unset.
     */
    public GraphModel model;

    /**
     * Formats the newest entry into the value text.
     */
    public ValueUnitFormatter valueUnitFormatter;

    /**
     * Formats the first-to-last change into the delta text.
     */
    public DeltaValueFormatter deltaValueFormatter;

    public AccentColor accentColor;

    public OnSelectionListener analyticsTracker;

    public SyveVioDialogPresenter listPresenter;

    public OnProgressListener eventBus;

    public SyveVioEditPresenter editor;

    public ProgressCard.CardType cardType;

    /**
     * This and the next two fields are written by the load callback each time a result arrives and
     * stay null until then.
     */
    public SyveVioDefinition selectedSyveVioDefinition;

    public SyveVio selectedSyveVio;

    public Timeframe selectedTimeframe;

    /**
     * Receives every update from the load callback; it must be set before a result arrives.
     */
    public SyveVioDetailView view;

    /**
     * Collects the subscription of each loadGraph call.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * While true, loadGraph reads the type from preferences instead of selectType.
     */
    public boolean firstLoad;
    /**
     * Type passed to the loader; loadGraph writes it on every call.
     */
    public String selectType;

    public SyveVioDetailPresenter() {
        super();
        // Detail mode by default, so the callback skips showOverviewMode unless this is switched
        // to PROGRESS_OVERVIEW.
        this.cardType = ProgressCard.CardType.PROGRESS_DETAIL;
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.firstLoad = true;
    }

    public final void loadGraph() {

        String type;
        // Takes the first of the saved selected types in the set's iteration order; first() throws
        // NoSuchElementException when that set is empty.
        if (this.firstLoad) {

            Prefs prefs = App.prefs;
            Intrinsics.checkExpressionValueIsNotNull(prefs, "VelratoAppBase.prefs");
            LinkedHashSet<String> selectedTypes = prefs.getSelectedTypes();
            Intrinsics.checkExpressionValueIsNotNull(selectedTypes, "selectedTypes");
            Object firstType = CollectionsKt.first(selectedTypes);

            Intrinsics.checkExpressionValueIsNotNull(firstType, "selectedTypes.first()");
            type = (String) firstType;
        } else {
            type = this.selectType;
            if (type == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectType");
                throw null;
            }
        }
        // Stored so the chain below and any later load read the same type.
        this.selectType = type;


        // Runs with the finished GraphData and updates the view in a fixed order; an unset
        // formatter, time frame or accent colour throws partway, leaving the earlier view calls
        // applied.
        rx.functions.Action1 callback = new rx.functions.Action1() {

            @Override
            public void call(Object input) {

                GraphModel.GraphData data = (GraphModel.GraphData) input;

                SyveVioDetailPresenter presenter = SyveVioDetailPresenter.this;
                presenter.selectedTimeframe = data.selectedTimeFrame;
                presenter.selectedSyveVioDefinition = data.selectedSyveVioDefinition;
                // Null when the time frame has no entries.
                presenter.selectedSyveVio = CollectionsKt.lastOrNull(data.bodyMetrics);
                SyveVioDetailView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                } else {
                    String name = data.selectedSyveVioDefinition.name;
                    Intrinsics.checkExpressionValueIsNotNull(name, "result.selectedSyveVioDefinition.name");
                    view.setTitle(name);
                    Intrinsics.checkExpressionValueIsNotNull(data, "result");
                    if (data.selectedSyveVioDefinition.deletable) {
                        view.showDeleteButton();
                    } else {
                        view.hideDeleteButton();
                    }

                    // With no entries there is no last entry, so the value text becomes an empty
                    // string rather than null.
                    String valueText;
                    SyveVio lastSyveVio = CollectionsKt.lastOrNull(data.bodyMetrics);
                    if (lastSyveVio != null) {
                        SyveVioDefinition definition = data.selectedSyveVioDefinition;
                        ValueUnitFormatter valueFormatter = presenter.valueUnitFormatter;
                        if (valueFormatter != null) {
                            valueText = valueFormatter.format(lastSyveVio, definition);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("valueUnitFormatter");
                            throw null;
                        }
                    } else {
                        valueText = (String) null;
                    }

                    if (valueText == null) {
                        valueText = "";
                    }

                    view.setValueText(valueText);
                    // Null when fewer than two entries exist, in which case the delta text is
                    // hidden.
                    Float progressAsFloat = data.delta;
                    if (progressAsFloat != null) {
                        DeltaValueFormatter deltaFormatter = presenter.deltaValueFormatter;

                        if (deltaFormatter != null) {
                            SyveVioDefinition definition = data.selectedSyveVioDefinition;
                            String deltaText = deltaFormatter.format(progressAsFloat, definition);
                            view.setDeltaText(deltaText);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("deltaValueFormatter");
                            throw null;
                        }
                    } else {
                        view.hideDelta();
                    }

                    // The sign picks the indicator: a delta of 1.5 shows increase, -0.2 shows
                    // decrease, and 0, NaN or a missing delta show neutral.
                    float deltaValue;
                    if (progressAsFloat != null) {
                         deltaValue = progressAsFloat;

                         if (deltaValue > 0.0F) {
                             view.showIncreaseIndicator();
                         } else if (deltaValue < 0.0F) {
                             view.showDecreaseIndicator();
                         } else {
                             view.showNeutralDelta();
                         }
                    } else {
                        view.showNeutralDelta();
                    }

                    // The graph is drawn even with no entries; the check below then shows the
                    // no-data message instead of the time frame.
                    view.showGraph(data.graphEntries, data.selectedTimeFrame);
                    if (data.selectedSyveVioDefinition.highlighted) {
                        view.showHighlight();
                    } else {
                        view.hideHighlight();
                    }

                    if (data.graphEntries.isEmpty()) {
                        view.showNoDataMessage();
                    } else {
                        Timeframe timeframe = presenter.selectedTimeframe;
                        if (timeframe != null) {
                            view.showTimeframe(timeframe);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("selectedTimeframe");
                            throw null;
                        }
                    }

                    if (presenter.cardType == ProgressCard.CardType.PROGRESS_OVERVIEW) {
                        view.showOverviewMode();
                    }

                    // Applied last, after every other view call in this callback.
                    ColorSource color = presenter.accentColor;
                    if (color == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("accentColor");
                        throw null;
                    }
                    view.setAccentColor(color.getColor());

                }
            }
        };

        // Definition for the type, then the selected time frame and its entries, flattened into
        // one Single of GraphData.
        GraphModel graphModel = this.model;
        if (graphModel != null) {
            String selectedType = this.selectType;
            if (selectedType != null) {

                Intrinsics.checkParameterIsNotNull(selectedType, "type");
                SyveVioDefinitionLoader definitionLoader =
                        new SyveVioDefinitionLoader<>(graphModel, selectedType);
                Single definitionSingle = Single.create(definitionLoader);
                Intrinsics.checkExpressionValueIsNotNull(definitionSingle, "Single.create { singleSu\u2026tricDefinition)\n        }");
                Single graphSingle = definitionSingle.flatMap(new TimeFrameSelectionLoader<>(graphModel));
                Intrinsics.checkExpressionValueIsNotNull(graphSingle, "fetchSyveVioDefinitio\u2026    }\n\n                })");
                // The chain only runs once subscribed here; the subscription joins the earlier
                // ones in subscriptions.
                Subscription subscription = ViewUtils.subscribeWithAction(ViewUtils.withSchedulers(graphSingle), callback);
                this.subscriptions.add(subscription);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("selectType");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
    }

    /** Loads the graph of the shown type again (after a value was logged). */
    public final void refresh() {
        loadGraph();
    }

    /**
     * Screen the presenter drives; the load callback makes its calls on each result.
     */
    public interface SyveVioDetailView {

        void setAccentColor(int accentColor);

        void showLoading();

        void setTitle(String title);

        void setValueText(String valueText);

        void setDeltaText(String deltaText);

        void showNeutralDelta();

        void showIncreaseIndicator();

        void showDecreaseIndicator();

        void hideDelta();

        void showTimeframe(Timeframe timeframe);

        void showGraph(EntrySet entries, Timeframe timeFrame);

        void showNoDataMessage();

        void showHighlight();

        void hideHighlight();

        void showOverviewMode();

        void showDeleteButton();

        void hideDeleteButton();
    }
}
