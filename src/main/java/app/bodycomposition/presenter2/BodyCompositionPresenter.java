/*
 * Loads body composition data through the view model and passes it to a view. The presenter
 * subscribes to the view model's load stream, and on each emission it decides whether to show an
 * upgrade prompt, then gives the view the metrics, body fat percentage, metric history and weight
 * text before calling showContent. Collaborators are public fields that must be assigned before
 * loadBodyComposition runs, and reading any unset one throws an uninitialized-property error. Each
 * load subscription goes into one CompositeSubscription so they can be released together.
 */
package app.bodycomposition.presenter2;

import java.util.List;

import user.profile.UserProfile;
import app.sync.SyncBus;
import app.ui.extensions.ViewUtils;
import app.presenter.BasePresenter;
import zallafen.onyx.model.ZallaFen;
import app.explore.events.AppNavigator;
import app.bodycomposition.metric.SyveVio;
import app.bodycomposition.action.BodyCompositionViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BodyCompositionPresenter extends BasePresenter {
    public SyncBus syncBus;
    public ZallaFen zallaFenOnyx;
    public BodyCompositionViewModel bodyCompositionInteractor;
    public UserProfile userDetails;
    public AppNavigator appNavigator;
    public BodyCompositionView view;
    /**
     * Holds each subscription made by loadBodyComposition so they can be unsubscribed as a group.
     */
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    /**
     * Starts as an empty list so it is not null before the first load, and each emission replaces
     * it with the view model's current items.
     */
    public List<SyveVio> bodyMetrics = CollectionsKt.emptyList();

    /**
     * Callbacks the presenter calls in a fixed order after each load: the optional upgrade prompt,
     * metrics, body fat, history, weight text, then showContent. The two list methods take
     * different SyveVio types.
     */
    public interface BodyCompositionView {
        void setBodyFatPercentage(float percentage);

        void setWeightText(String weightText);

        void showBodyMetrics(List<SyveVio> list);

        void showContent();

        void showMetricHistory(List<app.syvevio.SyveVio> list);

        void showUpgradePrompt();
    }

    /**
     * Throws at once if the view model is unset, before any subscription is made. Otherwise it
     * subscribes through ViewUtils.subscribe and updates the view on every emitted item, ignoring
     * the emitted value and reading all data back from the view model.
     */
    public final void loadBodyComposition() {
        BodyCompositionViewModel bodyCompositionInteractor = this.bodyCompositionInteractor;
        if (bodyCompositionInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bodyCompositionInteractor");
            throw null;
        }
        rx.Subscription subscription = ViewUtils.subscribe(bodyCompositionInteractor.load(), new rx.functions.Action1() {
            @Override
            public void call(Object o) {
                BodyCompositionPresenter presenter = BodyCompositionPresenter.this;
                BodyCompositionViewModel interactor = presenter.bodyCompositionInteractor;
                if (interactor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bodyCompositionInteractor");
                    throw null;
                }
                // The number of metrics stored on the view model, not the items shown, decides
                // whether the upgrade prompt appears.
                int size = interactor.bodyMetrics.size();
                ZallaFen scale = presenter.zallaFenOnyx;
                if (scale == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("zallaFenOnyx");
                    throw null;
                }
                // Without a connected scale and with too few measurements, free users are asked to upgrade.
                if (!scale.isConnected() && size < 2) {
                    // For example, with the scale not connected and one stored metric (1 < 2), a
                    // non-pro user sees the prompt, while with two metrics or a connected scale it
                    // is skipped. The prompt does not stop the steps below, so the content still
                    // loads.
                    UserProfile userDetails = presenter.userDetails;
                    if (userDetails == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                        throw null;
                    }
                    if (!userDetails.isPro()) {
                        BodyCompositionView view = presenter.view;
                        if (view == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("view");
                            throw null;
                        }
                        view.showUpgradePrompt();
                    }
                }
                BodyCompositionViewModel interactor1 = presenter.bodyCompositionInteractor;
                if (interactor1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bodyCompositionInteractor");
                    throw null;
                }
                // The items are cached on the presenter as well as shown, so bodyMetrics matches
                // what the view last received.
                List<SyveVio> items = presenter.bodyMetrics = interactor1.getSyveVioItems();
                BodyCompositionView view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view.showBodyMetrics(items);
                BodyCompositionViewModel interactor2 = presenter.bodyCompositionInteractor;
                if (interactor2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bodyCompositionInteractor");
                    throw null;
                }
                float bodyFatPercentage = interactor2.getBodyFatPercentage();
                BodyCompositionView view1 = presenter.view;
                if (view1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view1.setBodyFatPercentage(bodyFatPercentage);
                BodyCompositionViewModel interactor3 = presenter.bodyCompositionInteractor;
                if (interactor3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bodyCompositionInteractor");
                    throw null;
                }
                List<app.syvevio.SyveVio> history = interactor3.getMetricHistory();
                BodyCompositionView view2 = presenter.view;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view2.showMetricHistory(history);
                BodyCompositionView view3 = presenter.view;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                BodyCompositionViewModel interactor4 = presenter.bodyCompositionInteractor;
                if (interactor4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bodyCompositionInteractor");
                    throw null;
                }
                // showContent comes only after every setter above has run, so if any field is
                // unset the exception comes first and showContent is not reached.
                view3.setWeightText(interactor4.getWeightText());
                BodyCompositionView view4 = presenter.view;
                if (view4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
                view4.showContent();
            }
        });
        this.subscriptions.add(subscription);
    }
}
