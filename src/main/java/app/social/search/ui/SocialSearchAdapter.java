// Rows of the group search results: picture, name and member count; a click is pushed to the results relay.
package app.social.search.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.social.search.results.SearchItem;
import app.social.search.results.SearchResultsRelay;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Whatever view type getItemViewType reports, onCreateViewHolder inflates the one search-item
 * layout, so member and group rows share the same views here.
 */
public class SocialSearchAdapter extends RecyclerView.Adapter<SocialSearchAdapter.ItemViewHolder> {

    /** Kept mutable: pages are appended to it in place. */
    public List<SearchItem> items = new ArrayList<>();

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_social_search_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The click listener set below captures this item. Each rebind of a holder sets a new
        // listener, so a recycled row pushes the item it currently shows.
        final SearchItem item = items.get(position);
        holder.name.setText(item.getName());
        holder.subtitle.setText(item.getSubtitle());
        // Only a null subtitle hides the line; an empty string keeps it visible but blank.
        holder.subtitle.setVisibility(item.getSubtitle() == null ? View.GONE : View.VISIBLE);
        // Null and empty URLs both take the placeholder, so Picasso is only asked to load a
        // non-empty address.
        if (item.getAvatarUrl() != null && !item.getAvatarUrl().isEmpty()) {
            Picasso.with(holder.itemView.getContext()).load(item.getAvatarUrl()).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_social_search_placeholder);
        }
        // The click does not go to a listener on the adapter: it is emitted on the shared
        // SearchResultsRelay subject, and whatever subscribes there receives the SearchItem.
        holder.itemView.setOnClickListener(v -> SearchResultsRelay.resultsSubject.onNext(item));
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the SocialSearchType ordinal from SearchItem.getViewType; for example,
        // the first constant of that enum gives 0.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView subtitle;

        ItemViewHolder(View itemView) {
            super(itemView);
            // All three ids must exist in view_holder_social_search_item, because onBindViewHolder
            // uses each of these fields without a null check.
            image = itemView.findViewById(R.id.search_item_image);
            name = itemView.findViewById(R.id.search_item_name);
            subtitle = itemView.findViewById(R.id.search_item_subtitle);
        }
    }
}
