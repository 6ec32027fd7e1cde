// Rows of a searched or paged user list: picture, name; a click is passed on through the user list bus.
package usersearch.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.paging.model.FollowerItem;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.userlist.UserListBus;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

/**
 * Shows each FollowerItem of items as a row with a picture and a name, and hands a clicked row's
 * user to the user list bus. onCreateViewHolder inflates a row, and UserViewHolder looks up its
 * three views once per row. onBindViewHolder then fills those views from items at the row's
 * position, and getItemCount limits the positions to the size of items. RecyclerView redraws only
 * after it is notified, so code that appends to items must also notify the adapter.
 */
public class FollowingSearchAdapter extends RecyclerView.Adapter<FollowingSearchAdapter.UserViewHolder> {

    /** Kept mutable: pages are appended to it in place. */
    public List<FollowerItem> items = new ArrayList<>();

    private final UserListBus userListBus = new UserListBus();

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_social_search_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final FollowerItem item = items.get(position);
        holder.name.setText(item.getName());
        // Hidden on every bind because these rows have no subtitle, so a recycled row never shows
        // one.
        holder.subtitle.setVisibility(View.GONE);
        // A null or empty URL shows the placeholder, which also replaces any picture the recycled
        // view still holds from an earlier row.
        if (item.getImageUrl() != null && !item.getImageUrl().isEmpty()) {
            Picasso.with(holder.itemView.getContext()).load(item.getImageUrl()).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.ic_social_search_placeholder);
        }
        // Set again on every bind with the item captured, so a recycled row reports the user it
        // now shows.
        holder.itemView.setOnClickListener(v -> userListBus.userListItemClicked(UserListItem.from(item)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class UserViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView subtitle;

        UserViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.search_item_image);
            name = itemView.findViewById(R.id.search_item_name);
            subtitle = itemView.findViewById(R.id.search_item_subtitle);
        }
    }
}
