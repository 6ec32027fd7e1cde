/*
 * Shows workout items in a horizontally scrolling list inside a content widget. Nothing is built
 * at construction: onWidgetVisible inflates the layout, clears the view cache, sets up the list
 * with keyline spacing and creates a new WorkoutAdapter, so showWorkouts and getAdapterCompact
 * need it to have run first. showWorkouts swaps the adapter's items and redraws every row. Views
 * are found through findCachedViewById, which keeps each result in viewCache until the content
 * view is replaced.
 */
package app.workout.collection.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.HashMap;
import java.util.List;

import app.adapter.AdapterItem;
import app.res.ids.ViewIds;
import velrato.android.common.structure.presentation.widget.itemdecoration.SpacingItemDecoration;
import app.ui.widget.ContentWidget;
import app.workout.adapter.WorkoutAdapter;
import kotlin.jvm.internal.Intrinsics;

public class CollectionView extends ContentWidget {

    public CollectionView(Context context) {
        super(context);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isWidgetEnabled() {
        return true;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public void onWidgetVisible() {

        View contentView = View.inflate(getContext(), R.layout
                .widget_collection_view, null);
        setContentView(contentView);
        // Cached views belong to the content view just replaced, so the cache is dropped and the
        // next lookups search the new layout.
        viewCache = null;
        clearContentPadding();

        RecyclerView list = (RecyclerView) findCachedViewById(ViewIds.list);
        Intrinsics.checkExpressionValueIsNotNull(list, "list");

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the normal item order,
        // so rows scroll sideways from the start.
        list.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));

        // getDimension returns pixels as a float; the cast below drops the fraction, so 16.5 px
        // becomes 16.
        float dimension = this.getResources().getDimension(R.dimen.keyline1);

        list.addItemDecoration(new SpacingItemDecoration(((int) dimension)));

        // Each time the widget becomes visible it gets a new adapter, so items given to the
        // previous one are not carried over.
        this.adapterCompact = new WorkoutAdapter(null, 1, null);

        list.setAdapter(this.adapterCompact);

    }

    public View.OnClickListener titleClickListener;
    public WorkoutAdapter adapterCompact;
    // Views already looked up, by id
    public HashMap viewCache;

    public final void showWorkouts(List<AdapterItem> workoutListItems) {

        Intrinsics.checkParameterIsNotNull(workoutListItems, "workoutListItems");
        // notifyDataSetChanged rebinds every row rather than comparing the old and new lists.
        this.adapterCompact.setItems(workoutListItems);
        this.adapterCompact.notifyDataSetChanged();
    }

    public final WorkoutAdapter getAdapterCompact() {
        WorkoutAdapter adapterCompact = this.adapterCompact;
        // Null until onWidgetVisible has run; reading it earlier throws instead of returning null.
        if (adapterCompact == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterCompact");
            throw null;
        }
        return adapterCompact;
    }

    public final void setAdapterCompact(WorkoutAdapter adapterCompact) {
        Intrinsics.checkParameterIsNotNull(adapterCompact, "<set-?>");
        this.adapterCompact = adapterCompact;
    }

    public final void setCollectionTitle(String title) {

        Intrinsics.checkParameterIsNotNull(title, "title");
        this.setTitle(title);
    }

    public final void setTitleClickListener(View.OnClickListener clickListener) {

        Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
        titleClickListener = clickListener;
        findCachedViewById(ViewIds.content_title).setOnClickListener(clickListener);
    }

    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A lookup that finds nothing stores null, which reads back as a miss, so that id is
        // searched again on the next call.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
