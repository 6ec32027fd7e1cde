/*
 * Supplies the show-all card for a delegate-based adapter. It uses the same action card layout as
 * the create-workout card, but with a search icon and its own label. createViewHolder sizes the
 * card to 72.5% of the parent's measured width. bindViewHolder requires a FilterItem, draws a
 * dashed accent-colored border and attaches a ShowAllClickListener carrying that item. Each holder
 * reaches the optional constructor listener through getDelegate; when that listener is null,
 * clicks fall back to the static event subject.
 */
package app.workout.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AdapterDelegate;
import app.adapter.AdapterItem;
import app.activity.strength.ComponentFactories;
import app.di.component.ViewComponent;
import app.res.ids.ViewIds;
import app.ui.extensions.ViewUtils;
import app.workout.adapter.item.FilterItem;
import workout.browser.state.WorkoutImageModel;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.AccentColor;

import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.pro.vondelgym.R;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

public final class ShowAllDelegate implements AdapterDelegate {

    /**
     * May be null; ShowAllClickListener then publishes the filter on the event subject instead.
     */
    public final WorkoutAdapter.WorkoutListener listener;

    public ShowAllDelegate(WorkoutAdapter.WorkoutListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = ViewUtils.inflate(parent, R.layout.view_holder_action_explore_item, false, 2);
        float displayWidth = (float) parent.getMeasuredWidth();
        float factor = 0.725f;
        float widthItem = displayWidth * factor;
        // Truncating cast: a 1200 px parent gives 870 px, and 1079 px gives 782.275, cut to 782.
        int widthItemInt = (int) widthItem;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Overrides the layout's width on the inflated view's params and keeps its height.
        params.width = widthItemInt;

        return new ShowAllViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        ShowAllViewHolder viewHolder = (ShowAllViewHolder) holder;
        // The item must be a FilterItem, or the cast throws ClassCastException; a null item passes
        // the cast but fails the next check.
        FilterItem filterItem = (FilterItem) item;
        Intrinsics.checkNotNullParameter(filterItem, "item");
        ShowAllViewHolder clickHolder = viewHolder;
        View holderView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
        View itemView = holderView;
        ((BrandAwareImageView) itemView.findViewById(ViewIds.card_icon)).setImageResource(R.drawable.ic_search_24dp);
        TextView cardText = (BrandAwareTextView) itemView.findViewById(ViewIds.card_text);
        Intrinsics.checkNotNullExpressionValue(cardText, "itemView.card_text");
        cardText.setText(itemView.getResources().getString(R.string.show_all));
        // A fresh border drawable is built per bind rather than shared between holders.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        int strokeWidth = (int) (itemView.getResources().getDimension(R.dimen.empty_state_stroke_width));
        AccentColor accentColor = viewHolder.accentColor;
        // accentColor is filled in the holder constructor, so this throws only if it was cleared
        // later.
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }

        int strokeColor = accentColor.getColor();
        float pathLength = itemView.getResources().getDimension(R.dimen.empty_state_dash_width);
        float gapLength = itemView.getResources().getDimension(R.dimen.empty_state_dash_gap);
        // Passing a dash width and gap makes the border dashed in the accent color; the stroke
        // width was truncated to whole pixels.
        backgroundDrawable.setStroke(strokeWidth, strokeColor, pathLength, gapLength);
        backgroundDrawable.setCornerRadius(itemView.getResources().getDimension(R.dimen.items_corner_radius));
        View strokeView = itemView.findViewById(ViewIds.stroke_view);
        Intrinsics.checkNotNullExpressionValue(strokeView, "itemView.stroke_view");
        strokeView.setBackground(backgroundDrawable);
        ((CardView) itemView.findViewById(ViewIds.card)).setOnClickListener(new ShowAllClickListener(clickHolder, filterItem));

    }

    /**
     * A non-static inner class, so getDelegate can hand back the enclosing delegate.
     */
    public final class ShowAllViewHolder extends RecyclerView.ViewHolder {
        public WorkoutImageModel workoutBus;

        public AccentColor accentColor;

        public View rootView;

        public ShowAllViewHolder(View view) {
            super(view);
            rootView = view;
            // Preconditions makes the constructor throw if the component yields a null accent
            // color.
            ViewComponent appComponent = ComponentFactories.createViewComponent(view);
            WorkoutImageModel model = new WorkoutImageModel();
            this.workoutBus = model;
            AccentColor accentColor = appComponent.applicationComponent.accentColor();
            Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
            this.accentColor = accentColor;
        }

        // Lets the click listener reach the delegate's listener.
        ShowAllDelegate getDelegate() {
            return ShowAllDelegate.this;
        }
    }
}
