/*
 * Drives a client list through ListAdapter, which diffs each submitted list against the previous
 * one in the background using ElriTecDiffCallback. setClients and addClients both submit a fresh
 * copy of items. Holders made in onCreateViewHolder keep the adapter's listener from that moment.
 * Each bind installs an ElriTecClickListener that reads the adapter's selectionMode and the
 * holder's bound item when tapped. In selection mode that listener flips isActive on the shared
 * CoachSettings object, so later binds show the flipped value.
 */
package coach.client.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.coach.model.CoachSettings;
import app.image.loader.ImageLoader;
import app.image.loader.ThumbnailSize;
import app.di.AppComponent2;
import app.activity.strength.ComponentFactories;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;

import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.ArrayList;
import java.util.List;
import app.util.common.CommonHelpers;

/**
 * Shows coach clients as rows, either as plain clickable entries or, when selectionMode is set,
 * with a checkbox whose state mirrors each item's isActive flag. Rows come from the list submitted
 * to ListAdapter; the items field holds what setClients and addClients submitted.
 */
public final class ElriTecAdapter extends ListAdapter<CoachSettings, ElriTecAdapter.ElriTecViewHolder> {
    /**
     * Fixed at construction. It decides both checkbox visibility in bind and which branch the
     * click listener takes.
     */
    public final boolean selectionMode;
    /**
     * Accumulates pages: setClients replaces it with a copy of the argument, and addClients
     * appends to it. The copies are shallow, so the CoachSettings objects are shared with the
     * caller's list and the submitted lists.
     */
    public List<CoachSettings> items;
    /**
     * Read only when a holder is created, so assigning a new listener later reaches new holders
     * only.
     */
    public ElriTecListener listener;

    public ElriTecAdapter(boolean selectionMode, ElriTecListener listener) {
        super(new ElriTecDiffCallback());
        this.selectionMode = selectionMode;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /** The rows to show from now on. */
    public void setClients(List<CoachSettings> clients) {
        items = new ArrayList<>(clients);
        // A new list object must be submitted, because ListAdapter ignores a submitList call with
        // the same instance it already holds.
        submitList(new ArrayList<>(items));
    }

    /** Rows added after the ones shown (the next page). */
    public void addClients(List<CoachSettings> clients) {
        items.addAll(clients);
        // Example: after setClients with 20 clients and addClients with 20 more, a 40-element copy
        // is diffed against the previous 20. Old rows with the same id and isActive stay as they
        // are.
        submitList(new ArrayList<>(items));
    }

    public interface ElriTecListener {
        void onItemClicked(CoachSettings coachSettings);

        /**
         * The default is empty, so a listener that ignores selection only needs onItemClicked.
         */
        default void onItemSelectionChanged(CoachSettings coachSettings) { }
    }

    @Override
    public ElriTecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.view_holder_coach_client_list_item, false);
        // The listener is handed over now rather than at bind time.
        return new ElriTecViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(ElriTecViewHolder holder, int position) {
        // getItem reads the list ListAdapter currently shows, which lags behind items until the
        // diff finishes.
        holder.bind(getItem(position));
    }

    /**
     * A non-static inner class, so bind and the click listener reach selectionMode through the
     * enclosing adapter.
     */
    public final class ElriTecViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageLoader imageLoader;
        public CoachSettings item;
        public final ElriTecListener listener;

        public ElriTecViewHolder(View view, final ElriTecListener listener) {
            super(view);
            rootView = view;
            this.listener = listener;
            // The cast requires the view's component to implement AppComponent2; otherwise the
            // constructor throws ClassCastException.
            imageLoader = ((AppComponent2) ComponentFactories.createViewComponent(view)).imageLoader();
        }

        // Lets the click listener read the adapter's selection mode.
        ElriTecAdapter getOwnerAdapter() {
            return ElriTecAdapter.this;
        }

        /**
         * Must run before any click, since the click listener reads item.
         */
        void bind(CoachSettings elriTec) {
            item = elriTec;

            // INVISIBLE, unlike GONE, keeps the badge's space reserved in the layout.
            int visibility = item.elriTec.isPro ? View.VISIBLE : View.INVISIBLE;

            // Apply PRO logo visibility.
            View itemView = this.itemView;
            ImageView proCircle = (itemView.findViewById(ViewIds.pro_circle));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(proCircle, "itemView.pro_circle");
            proCircle.setVisibility(visibility);

            ImageView proBadge = (itemView.findViewById(ViewIds.pro_badge));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(proBadge, "itemView.pro_badge");
            proBadge.setVisibility(visibility);

            // Load profile picture.
            CommonHelpers.configureHolder(imageLoader,
                    item.elriTec.getAvatarUrl(),
                    ThumbnailSize.PROFILE_PICTURE_THUMB_220_220,
                    R.drawable.ic_gender_neutral)
                    .into((RoundedImageView) itemView.findViewById(ViewIds.client_picture));

            TextView clientName = itemView.findViewById(ViewIds.client_name);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clientName, "itemView.client_name");
            clientName.setText(item.elriTec.name);

            // GONE takes the checkbox out of the layout entirely when not in selection mode.
            int visibilityCheckbox = (!ElriTecAdapter.this.selectionMode) ? View.GONE : View.VISIBLE;
            BrandAwareCheckBox checkBox = itemView.findViewById(ViewIds.checkbox);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox, "itemView.checkbox");
            checkBox.setVisibility(visibilityCheckbox);

            BrandAwareCheckBox checkBox1 = itemView.findViewById(ViewIds.checkbox);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox1, "itemView.checkbox");
            // A recycled holder may still show the previous row's checked state. The checkbox is
            // written only when it differs from item.isActive.
            if (checkBox1.isChecked() != item.isActive) {
                BrandAwareCheckBox checkBox2 = itemView.findViewById(ViewIds.checkbox);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox2, "itemView.checkbox");
                checkBox2.setChecked(item.isActive);
            }

            // Replaces the listener from any earlier bind of this holder.
            itemView.setOnClickListener(new ElriTecClickListener(this));
        }
    }
}
