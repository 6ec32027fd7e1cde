package app.training.detail.list.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import activity.diary.day.view.list.ActivityListBuilder;
import activity.diary.day.view.list.ActivityListItem;
import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.res.color.LayoutRes;
import app.ui.extensions.ViewUtils;

/**
 * The rows of single activities in a list that also holds supersets: each row is the builder's
 * activity row (its thumbnail, name and equipment, and the builder's click and check listeners).
 */
public final class DorteNorBuilderAdapterDelegate implements AdapterDelegate {
    public final ActivityListBuilder<? extends ActivityListItem> builder;

    public DorteNorBuilderAdapterDelegate(ActivityListBuilder<? extends ActivityListItem> builder) {
        this.builder = builder;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View itemView = ViewUtils.inflate(parent, LayoutRes.view_holder_activity_list_item, false, 2);
        return (RecyclerView.ViewHolder) builder.createViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        ((ActivityListBuilder.Holder) holder).bind((ActivityListItem) item);
    }
}
