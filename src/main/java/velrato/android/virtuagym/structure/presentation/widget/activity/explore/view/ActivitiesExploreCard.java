/*
 * Shows a titled card holding a horizontally scrolling, two-row grid of activity items with a
 * show-all action, and reloads those items each time the card resumes. inject() assembles an
 * ActivitiesExploreCardPresenter and its model, item provider and item factory from the
 * application component. onViewCreated() then inflates the content, wires the RecyclerView and
 * adapter, and links the presenter back to this card as its view. refresh() asks the presenter to
 * load items, and updateItems(), the view callback this card implements, replaces the adapter's
 * contents. inject() must run before onViewCreated(), refresh() or loadDataOnResume(), since each
 * reads cardPresenter and throws while it is unset.
 */
package velrato.android.virtuagym.structure.presentation.widget.activity.explore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.HashMap;
import java.util.List;

import app.ui.extensions.ViewUtils;
import app.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.card.CardWidget;
import velrato.android.common.structure.presentation.list.decoration.DividerItemDecoration;
import velrato.android.common.structure.presentation.widget.itemdecoration.SpacingItemDecoration;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityListItemFactory;
import velrato.android.ui.activity.presentation.screen.activity.browser.model.ActivityListItemProvider;
import app.activity.strength.ComponentFactories;
import activity.diary.day.view.list.ActivityListBuilder;
import activity.diary.day.view.list.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemAdapter;
import app.di.AppComponent2;
import velrato.android.virtuagym.structure.presentation.widget.activity.explore.model.ActivitiesExploreCardModel;
import velrato.android.virtuagym.structure.presentation.widget.activity.explore.presenter.ActivitiesExploreCardPresenter;
import app.res.ids.ViewIds;
import app.explore.card.ExploreItemClickListener;
import app.explore.card.ShowAllClickListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import dagger.internal.Preconditions;

public final class ActivitiesExploreCard extends CardWidget implements ActivitiesExploreCardPresenter.ActivitiesExploreCardPresenterView {
    /**
     * Lazily created map from view id to the looked-up view; it stays null until the first cached
     * lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Set in initAdapter(); getAdapter() and updateItems() throw an uninitialized-property
     * exception while it is still null.
     */
    public ActivityListItemAdapter<ActivityListItem> adapter;
    /**
     * Set only by inject() or the setter; getCardPresenter(), refresh() and onViewCreated() throw
     * while it is null.
     */
    public ActivitiesExploreCardPresenter cardPresenter;

    // Looks views up by id once and caches them.
    // (The card's own lookup cache: the base card has none.)
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View viewFindViewById = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (viewFindViewById != null) {
            return viewFindViewById;
        }
        // A null result is stored too, but get() then returns null again, so a missing id is
        // looked up afresh on every call instead of being served from the cache.
        View view = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), view);
        return view;
    }

    /**
     * Works as a lateinit getter: it returns the adapter or throws
     * UninitializedPropertyAccessException naming "adapter"; the throw null after it is never
     * reached.
     */
    public final ActivityListItemAdapter<ActivityListItem> getAdapter() {
        ActivityListItemAdapter<ActivityListItem> activityListAdapter = this.adapter;
        if (activityListAdapter != null) {
            return activityListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final ActivitiesExploreCardPresenter getCardPresenter() {
        ActivitiesExploreCardPresenter activitiesExploreCardPresenter = this.cardPresenter;
        if (activitiesExploreCardPresenter != null) {
            return activitiesExploreCardPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cardPresenter");
        throw null;
    }

    public final void setAdapter(ActivityListItemAdapter<ActivityListItem> activityListAdapter) {
        // Null is rejected here, so the setter can swap in another adapter but can never clear the
        // field.
        Intrinsics.checkParameterIsNotNull(activityListAdapter, "<set-?>");
        this.adapter = activityListAdapter;
    }

    public final void setCardPresenter(ActivitiesExploreCardPresenter activitiesExploreCardPresenter) {
        Intrinsics.checkParameterIsNotNull(activitiesExploreCardPresenter, "<set-?>");
        this.cardPresenter = activitiesExploreCardPresenter;
    }

    public ActivitiesExploreCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private final void initActionButton() {
        // The listener wraps this card, so a tap on the top action is handled with this card as
        // context.
        showTopAction(R.string.show_all, new ShowAllClickListener(this));
    }

    private final void initAdapter() {
        // Span count 2 with orientation 0 (horizontal) lays items out in two rows that scroll
        // sideways; false keeps the normal, non-reversed item order.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, 0, false);
        RecyclerView list = (RecyclerView) _$_findCachedViewById(ViewIds.list);
        // This throws if the list view is not yet in the content, which is why initAdapter() must
        // run after setContentView() in onViewCreated().
        Intrinsics.checkExpressionValueIsNotNull(list, "list");
        list.setLayoutManager(gridLayoutManager);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(ViewUtils.dpToPx(12, context));
        // includeEdge adds the 12 dp gap along the outer edges of the grid as well as between
        // items.
        spacingItemDecoration.includeEdge = true;
        Context dividerContext = getContext();
        Intrinsics.checkExpressionValueIsNotNull(dividerContext, "context");
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ViewUtils.dpToPx(12, dividerContext));
        ((RecyclerView) _$_findCachedViewById(ViewIds.list)).addItemDecoration(spacingItemDecoration);
        ((RecyclerView) _$_findCachedViewById(ViewIds.list)).addItemDecoration(dividerItemDecoration);
        ActivityListBuilder activityListBuilder = new ActivityListBuilder();
        activityListBuilder.setFlat(true);
        activityListBuilder.setNarrow(true);
        // Item taps are routed through ExploreItemClickListener wrapping this card, next to the
        // flat and narrow display options set above.
        activityListBuilder.setClickListener(new ExploreItemClickListener(this));
        // The adapter is created from the configured builder and stored before it is attached to
        // the list below.
        this.adapter = new ActivityListItemAdapter<>(activityListBuilder);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        ActivityListItemAdapter activityListItemAdapter = this.adapter;
        if (activityListItemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerView.setAdapter(activityListItemAdapter);
    }

    // Builds the presenter and its dependencies from the application component.
    @Override
    public void inject() {
        // The component is obtained for this view and cast to AppComponent2; the cast throws
        // ClassCastException if the returned component is of another type.
        AppComponent2 applicationComponent = (AppComponent2) ComponentFactories.getComponent(this);
        ActivitiesExploreCardPresenter presenter = new ActivitiesExploreCardPresenter();
        presenter.resourceProvider = ViewUtils.createResourceProvider(applicationComponent.context);
        presenter.activityRepository = applicationComponent.activityRepository();
        ActivitiesExploreCardModel model = new ActivitiesExploreCardModel();
        ActivityListItemProvider itemProvider = new ActivityListItemProvider();
        ActivityListItemFactory itemFactory = new ActivityListItemFactory();
        ResourceProvider resourceRetriever = applicationComponent.commonComponent.resourceRetriever();
        // A null retriever fails here with a NullPointerException carrying this message, before it
        // can reach the item factory.
        Preconditions.checkNotNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        itemFactory.resourceRetriever = resourceRetriever;
        itemFactory.userDetails = applicationComponent.userDetails();
        itemFactory.dateFormatter = applicationComponent.dateFormatter();
        // Wiring runs factory, then provider, then model, then presenter, so the presenter reaches
        // the resource retriever, user details and date formatter only through this chain.
        itemProvider.itemFactory = itemFactory;
        model.itemProvider = itemProvider;
        presenter.model = model;
        presenter.navigator = applicationComponent.navigator();
        presenter.analyticsInteractor = applicationComponent.getAnalyticsInteractor();
        this.cardPresenter = presenter;
    }

    public void refresh() {
        ActivitiesExploreCardPresenter activitiesExploreCardPresenter = this.cardPresenter;
        if (activitiesExploreCardPresenter != null) {
            // Items can reach the grid only through updateItems(), after onViewCreated() has set
            // this card as the presenter's view.
            activitiesExploreCardPresenter.loadItems();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cardPresenter");
            throw null;
        }
    }

    @Override
    public void loadDataOnResume() {
        // Each resume triggers a fresh load; this card keeps no earlier items to reuse.
        refresh();
    }

    @Override
    public void onViewCreated() {
        // The layout is inflated with no parent, and setContentView() below places it inside the
        // card.
        View viewInflate = View.inflate(getContext(), R.layout.widget_collection_view, null);
        Intrinsics.checkExpressionValueIsNotNull(viewInflate, "View.inflate(context, R.…et_collection_view, null)");
        setContentView(viewInflate);
        clearContentPadding();
        // initAdapter() has to follow setContentView(), since it looks up the list inside the
        // newly set content.
        initAdapter();
        initActionButton();
        ActivitiesExploreCardPresenter activitiesExploreCardPresenter = this.cardPresenter;
        if (activitiesExploreCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cardPresenter");
            throw null;
        }
        // The view link is set only after the adapter exists, so a callback from the presenter
        // into updateItems() finds the adapter in place.
        activitiesExploreCardPresenter.view = this;
        String string = getResources().getString(R.string.activities);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.string.activities)");
        setTitle(string);
    }

    @Override
    public boolean shouldShowWidget() {
        // The card never hides itself; there is no condition on data or settings.
        return true;
    }

    @Override
    public void updateItems(List<? extends ActivityListItem> list) {
        // A null list throws here instead of clearing the grid; only an empty list empties it.
        Intrinsics.checkParameterIsNotNull(list, "items");
        ActivityListItemAdapter<ActivityListItem> activityListAdapter = this.adapter;
        if (activityListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // The incoming list is passed through CollectionsKt.V before being given to the adapter.
        // notifyDataSetChanged then redraws every row, with no diffing; an empty list clears the
        // grid.
        activityListAdapter.setItems(CollectionsKt.toMutableList(list));
        // toMutableList hands the adapter a new list, so later changes to the caller's list do not
        // reach the adapter's items.
        ActivityListItemAdapter<ActivityListItem> activityListAdapter2 = this.adapter;
        if (activityListAdapter2 != null) {
            activityListAdapter2.notifyDataSetChanged();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }
}
