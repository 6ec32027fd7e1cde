/*
 * Renders WorkoutImageItem tiles, each showing either a picture or an add-image button.
 * ListAdapter diffs submitted lists with WorkoutImageDiffCallback. onCreateViewHolder sizes each
 * tile as a fraction of the parent's width. onBindViewHolder draws an accent-colored border on
 * selected items. It then either loads a remote image through the injected ImageLoader, with an
 * ImageLoadCallback that hides the loader, or sets a local bitmap directly. Clicks on an image or
 * on the add button go to the single WorkoutImageListener.
 */
package app.android.client.presentation.screen.feature.workout.editor.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.di.component.ViewComponent;
import app.android.client.presentation.screen.feature.workout.editor.model.WorkoutImageItem;
import velrato.android.common.structure.domain.branding.AccentColor;
import app.ui.extensions.ViewUtils;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequestBuilder;
import app.image.loader.ThumbnailSize;
import app.activity.strength.ComponentFactories;
import app.res.ids.ViewIds;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.virtuagym.pro.vondelgym.R;

import dagger.internal.Preconditions;

public final class WorkoutImageAdapter extends ListAdapter {
    /**
     * The click lambdas read this field at click time, so replacing it redirects clicks from rows
     * that are already bound.
     */
    public WorkoutImageListener listener;
    // Fraction of the list's measured width that each item takes.
    public float widthRatio;

    public interface WorkoutImageListener {
        void onWorkoutImageClicked(WorkoutImageItem item);

        void onAddImageClicked();
    }

    public final class WorkoutImageViewHolder extends RecyclerView.ViewHolder {
        public WorkoutImageItem item;
        public View view;
        public ImageLoader imageLoader;
        public AccentColor accentColor;

        /**
         * Dependencies come from the DI component found through the view, so each holder resolves
         * its image loader and accent color once, when it is created.
         */
        public WorkoutImageViewHolder(View view) {
            super(view);
            this.view = view;
            ViewComponent component = (ViewComponent) ComponentFactories.getComponent(view);
            this.imageLoader = component.imageLoader();
            AccentColor accentColor = component.parentComponent.accentColor();
            // Dagger's check throws NullPointerException right away if the component yields a null
            // accent color.
            Preconditions.checkNotNull(accentColor, "Cannot return null from a non-@Nullable component method");
            this.accentColor = accentColor;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        WorkoutImageViewHolder holder = (WorkoutImageViewHolder) viewHolder;
        WorkoutImageItem item = (WorkoutImageItem) getItem(position);
        holder.item = item;
        View itemView = holder.itemView;
        // The border color is set on every bind. INVISIBLE rather than GONE keeps the tile's
        // layout the same whether or not it is selected.
        View selectionBorder = itemView.findViewById(ViewIds.selection_border);
        selectionBorder.setBackgroundColor(holder.accentColor.getColor());
        if (holder.item.selected) {
            holder.itemView.findViewById(ViewIds.selection_border).setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(ViewIds.selection_border).setVisibility(View.INVISIBLE);
        }
        if (holder.item.hasImage) {
            ImageView workoutImage = (ImageView) holder.itemView.findViewById(ViewIds.workout_image);
            workoutImage.setVisibility(View.VISIBLE);
            // The remote image loads asynchronously at the 1280x720 thumbnail size, and the
            // callback hides the loader only on success.
            if (holder.item.hasRemoteImage) {
                ImageRequestBuilder request = holder.imageLoader.load(holder.item.imageUrl, ThumbnailSize.IMAGE_1280_720);
                request.prepare();
                ImageView target = (ImageView) holder.itemView.findViewById(ViewIds.workout_image);
                ImageLoadCallback callback = new ImageLoadCallback(holder);
                request.request.into(target, callback);
            } else {
                ImageView target = (ImageView) holder.itemView.findViewById(ViewIds.workout_image);
                target.setImageBitmap(holder.item.bitmap);
            }
        }
        // The add button holder is hidden when there is an image. Otherwise it is shown in the
        // accent color, the loader is hidden, and the image view is made INVISIBLE so it keeps its
        // space.
        if (holder.item.hasImage) {
            View addButtonHolder = (RelativeLayout) holder.itemView.findViewById(ViewIds.add_button_holder);
            addButtonHolder.setVisibility(View.GONE);
        } else {
            View addButtonHolder = (RelativeLayout) holder.itemView.findViewById(ViewIds.add_button_holder);
            addButtonHolder.setVisibility(View.VISIBLE);
            RelativeLayout layout = (RelativeLayout) holder.itemView.findViewById(ViewIds.add_button_holder);
            layout.setBackgroundColor(holder.accentColor.getColor());
            View loader = (BrandAwareLoader) holder.itemView.findViewById(ViewIds.loader);
            loader.setVisibility(View.GONE);
            ImageView workoutImage = (ImageView) holder.itemView.findViewById(ViewIds.workout_image);
            workoutImage.setVisibility(View.INVISIBLE);
        }
        ((ImageView) holder.itemView.findViewById(ViewIds.workout_image))
                .setOnClickListener(v -> listener.onWorkoutImageClicked(holder.item));
        holder.itemView.findViewById(ViewIds.add_button).setOnClickListener(v -> listener.onAddImageClicked());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.view_holder_workout_editor_image_item_layout, false, 2);
        // Example: a parent measured at 1000 px with the default ratio 0.4 gives 400.0, which the
        // int cast turns into a 400 px tile. A parent not yet measured reports 0, giving 0-width
        // tiles.
        float width = parent.getMeasuredWidth() * widthRatio;
        view.getLayoutParams().width = (int) width;
        return new WorkoutImageViewHolder(view);
    }

    public WorkoutImageAdapter(WorkoutImageListener listener) {
        super(new WorkoutImageDiffCallback());
        this.listener = listener;
        // By default each tile takes 40% of the parent's measured width.
        this.widthRatio = 0.4F;
    }
}
