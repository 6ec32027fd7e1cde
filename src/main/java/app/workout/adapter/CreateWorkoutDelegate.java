/*
 * Supplies the create-workout card for a delegate-based RecyclerView adapter. createViewHolder
 * inflates the shared action card layout and sets its width to 72.5% of the parent's measured
 * width. It then builds a holder that pulls the accent color from the view's injected component.
 * bindViewHolder ignores the item: it fills in a plus icon and label, draws a dashed
 * accent-colored border, and attaches a CreateWorkoutClickListener that checks the holder's
 * workoutBus when tapped.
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
import workout.browser.state.WorkoutImageModel;
import velrato.android.common.structure.domain.branding.AccentColor;
import velrato.android.common.structure.domain.branding.AccentColor;

import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.virtuagym.pro.vondelgym.R;

import kotlin.jvm.internal.Intrinsics;

import dagger.internal.Preconditions;

public final class CreateWorkoutDelegate implements AdapterDelegate {

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = ViewUtils.inflate(parent, R.layout.view_holder_action_explore_item, false, 2);
        // The width is the measured width times 0.725, truncated toward zero by the int cast. A
        // 1080 px parent gives 783 px, and a 1079 px parent gives 782.275, cut to 782.
        float displayWidth = (float) parent.getMeasuredWidth();
        float factor = 0.725f;
        float widthItem = displayWidth * factor;
        int widthItemInt = (int) widthItem;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Writes the width straight into the inflated view's params; the height from the layout is
        // kept.
        params.width = widthItemInt;

        return new CreateWorkoutViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, AdapterItem item) {
        // The cast assumes the adapter only routes this delegate its own holders; any other holder
        // type throws ClassCastException.
        CreateWorkoutViewHolder viewHolder = (CreateWorkoutViewHolder) holder;
        CreateWorkoutViewHolder clickHolder = viewHolder;
        View holderView = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
        View itemView = holderView;
        ((BrandAwareImageView) itemView.findViewById(ViewIds.card_icon)).setImageResource(R.drawable.ic_add_black_24dp);
        TextView cardText = (BrandAwareTextView) itemView.findViewById(ViewIds.card_text);
        Intrinsics.checkNotNullExpressionValue(cardText, "itemView.card_text");
        cardText.setText(itemView.getResources().getString(R.string.create_workout));
        // A new drawable is built on every bind, so each bind of a recycled holder gets its own
        // border object.
        GradientDrawable backgroundDrawable = new GradientDrawable();
        int strokeWidth = (int) (itemView.getResources().getDimension(R.dimen.empty_state_stroke_width));
        AccentColor accentColor = viewHolder.accentColor;
        // accentColor is set in the holder constructor, so this throw happens only if the field
        // was cleared afterwards.
        if (accentColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accentColor");
        }

        int strokeColor = accentColor.getColor();
        float pathLength = itemView.getResources().getDimension(R.dimen.empty_state_dash_width);
        float gapLength = itemView.getResources().getDimension(R.dimen.empty_state_dash_gap);
        // The dash length and gap come from dimension resources in pixels; the stroke width was
        // truncated to whole pixels by the int cast.
        backgroundDrawable.setStroke(strokeWidth, strokeColor, pathLength, gapLength);
        backgroundDrawable.setCornerRadius(itemView.getResources().getDimension(R.dimen.items_corner_radius));
        View strokeView = itemView.findViewById(ViewIds.stroke_view);
        Intrinsics.checkNotNullExpressionValue(strokeView, "itemView.stroke_view");
        strokeView.setBackground(backgroundDrawable);
        ((CardView) itemView.findViewById(ViewIds.card)).setOnClickListener(new CreateWorkoutClickListener(clickHolder));

    }

    /**
     * A non-static inner class, so each holder keeps a reference to the delegate that created it.
     */
    public final class CreateWorkoutViewHolder extends RecyclerView.ViewHolder {
        public WorkoutImageModel workoutBus;
        public AccentColor accentColor;


        public View rootView;

        public CreateWorkoutViewHolder(View view) {
            super(view);
            rootView = view;

            // Resolves the dependency component from the view. Preconditions makes the constructor
            // throw if the component returns a null accent color.
            ViewComponent appComponent = ComponentFactories.createViewComponent(view);
            WorkoutImageModel model = new WorkoutImageModel();
            this.workoutBus = model;
            AccentColor accentColor = appComponent.applicationComponent.accentColor();
            Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
            this.accentColor = accentColor;
        }
    }

}
