// Shows a tile of the club's home screen (a ClubItem): its picture or icon on its background
// colour, its title; a tap sends the tile to the home screen (HeaderClickAction).
package app.club.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.club.model.ClubItem;
import app.home.club.HomeItemsStore;
import app.image.loader.ImageLoader;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import velrato.android.virtuagym.pro.vondelgym.R;

public final class ClubItemDelegate implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new HeaderClickHolder(ViewUtils.inflate(parent, R.layout.view_holder_club_item, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        ((HeaderClickHolder) holder).bind((ClubItem) item);
    }

    /** The holder of one tile; it sends its tile when tapped. */
    public static final class HeaderClickHolder extends RecyclerView.ViewHolder {
        public HomeItemsStore bus = new HomeItemsStore();
        public ClubItem item;
        public final ImageLoader imageLoader;

        public HeaderClickHolder(View view) {
            super(view);
            imageLoader = ViewUtils.getAppComponent().imageLoader();
            ViewUtils.setOnClickListenerWithClickGuard(view, new HeaderClickAction(this), 500);
        }

        void bind(ClubItem clubItem) {
            item = clubItem;
            itemView.findViewById(ViewIds.tile_background).setBackgroundColor(
                    ViewUtils.parseColorOrDefault(clubItem.backgroundColor, Color.TRANSPARENT));
            TextView label = itemView.findViewById(ViewIds.tile_label);
            label.setText(clubItem.title);
            label.setGravity(gravityOf(clubItem.alignment) | Gravity.CENTER_VERTICAL);
            if (clubItem.textShadowEnabled) {
                label.setShadowLayer(4f, 0f, 1f, Color.BLACK);
            } else {
                label.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT);
            }
            ImageView icon = itemView.findViewById(ViewIds.tile_icon);
            // A load still pending from the tile this row showed before would fill the icon later.
            ImageLoader.picasso.cancelRequest(icon);
            if (!clubItem.imageUrl.isEmpty()) {
                imageLoader.loadUrl(clubItem.imageUrl).centerCrop().into(icon);
            } else if (clubItem.iconRes != 0) {
                icon.setImageResource(clubItem.iconRes);
            } else {
                icon.setImageDrawable(null);
            }
            // Tiles that do not start a row keep a gap to the tile before them.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            if (params != null) {
                params.leftMargin = clubItem.isNotFirstInRow
                        ? itemView.getResources().getDimensionPixelSize(R.dimen.home_tile_gap) : 0;
                itemView.setLayoutParams(params);
            }
        }

        private static int gravityOf(ClubItem.Alignment alignment) {
            switch (alignment) {
                case LEFT:
                    return Gravity.START;
                case RIGHT:
                    return Gravity.END;
                default:
                    return Gravity.CENTER_HORIZONTAL;
            }
        }
    }
}
