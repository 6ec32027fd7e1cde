/*
 * Binds note overview items to list rows through a ListAdapter, which compares each newly
 * submitted list with NoteDiffCallback. When a NoteViewHolder is created, it gets its image loader
 * and user profile from a component made for its view. bind then fills in the picture, author
 * name, category, text and time, and sends row taps to the OnNoteClickListener through a
 * NoteClickListener.
 */
package app.coach.notes.ui;

import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.strength.ComponentFactories;
import app.coach.notes.model.NoteOverviewItem;
import app.locale.Language;
import app.format.TimestampFormatter;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequestBuilder;
import app.image.loader.ThumbnailSize;
import app.di.AppComponent2;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import app.units.Timestamp;

import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.vondelgym.R;

import user.profile.UserProfile;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class NoteOverviewAdapter extends ListAdapter<NoteOverviewItem, NoteOverviewAdapter.NoteViewHolder> {
    public final OnNoteClickListener clickListener;

    public NoteOverviewAdapter(OnNoteClickListener clickListener) {
        // The diff callback decides which rows change when a new list is submitted.
        super(new NoteDiffCallback());
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = clickListener;
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new NoteViewHolder(ViewUtils.inflate(parent, R.layout.view_holder_member_note, false, 2));
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        NoteOverviewItem item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind(item, clickListener);
    }

    /**
     * Implemented by the fragment; it is called with the item of the tapped row.
     */
    public interface OnNoteClickListener {
        void onNoteClicked(NoteOverviewItem item);
    }

    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public ImageLoader imageLoader;
        public UserProfile userDetails;
        public TimestampFormatter dateFormatter;

        public NoteViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // A component is built for each new holder from its item view, so each holder gets its
            // dependencies when it is created, not when it is bound.
            AppComponent2 component = (AppComponent2) ComponentFactories.INSTANCE.createViewComponent(itemView);
            imageLoader = component.imageLoader();
            userDetails = component.userProfile();
            dateFormatter = new TimestampFormatter();
        }

        void bind(NoteOverviewItem item, OnNoteClickListener clickListener) {
            Intrinsics.checkNotNullParameter(item, "item");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            // Fall back to user picture if no image is set
            String imageUrl = item.imageId;
            // An empty string counts as no image, just like null.
            if (imageUrl == null || imageUrl.length() == 0) {
                imageUrl = userDetails.getAvatarUrl();
            }

            ImageLoader imageLoader = this.imageLoader;
            ImageRequestBuilder request = imageLoader.loadThumbnail(imageUrl, ThumbnailSize.NOTE_THUMB_220_220);
            request.centerCrop();
            request.into((RoundedImageView) itemView.findViewById(ViewIds.user_profileimg));

            TextView username = (TextView) itemView.findViewById(ViewIds.username);
            Intrinsics.checkNotNullExpressionValue(username, "itemView.username");
            username.setText(item.username);

            // A note without a type shows an empty category label.
            String category = "";
            if (item.type != null) {
                category = itemView.getResources().getString(item.type.getNameResId());
                Intrinsics.checkNotNullExpressionValue(category, "itemView.resources.getString(item.type.nameResId)");
            }
            TextView mainText = (TextView) itemView.findViewById(ViewIds.category);
            Intrinsics.checkNotNullExpressionValue(mainText, "itemView.category");
            mainText.setText(category);

            TextView mainTextView = (TextView) itemView.findViewById(ViewIds.main_text);
            Intrinsics.checkNotNullExpressionValue(mainTextView, "itemView.main_text");
            mainTextView.setText(item.mainText);

            TextView timeView = (TextView) itemView.findViewById(ViewIds.time);
            Intrinsics.checkNotNullExpressionValue(timeView, "itemView.time");

            Timestamp timestamp = item.timestamp;
            Intrinsics.checkNotNullParameter(timestamp, "timestamp");
            String time;
            // A recent timestamp shows an abbreviated relative span measured from now, with a
            // minimum resolution of zero. Any other timestamp shows its date string, a comma and
            // the time formatted with the _TIME pattern for the supported device locale.
            if (timestamp.isRecent()) {
                time = DateUtils.getRelativeTimeSpanString(timestamp.getMillis(), System.currentTimeMillis(), 0L,
                        DateUtils.FORMAT_ABBREV_RELATIVE).toString();
            } else {
                String date = timestamp.toDateString();
                TimestampFormatter.DateFormatPattern format = TimestampFormatter.DateFormatPattern._TIME;
                Locale locale = Language.getSupportedDeviceLocale();
                Intrinsics.checkNotNullExpressionValue(locale, "Language.getSupportedDeviceLocale()");
                time = date + ", " + dateFormatter.format(format, timestamp, locale);
            }
            timeView.setText(time);

            // A new listener is set on each bind, so a recycled row always reports the item it now
            // shows.
            itemView.setOnClickListener(new NoteClickListener(clickListener, item));
        }
    }
}
