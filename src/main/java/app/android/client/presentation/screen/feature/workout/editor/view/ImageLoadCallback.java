/*
 * Picasso callback tied to one image row. When a remote image finishes loading, it hides that
 * row's loader. On error nothing changes.
 */
package app.android.client.presentation.screen.feature.workout.editor.view;

import android.view.View;
import android.widget.ProgressBar;

import app.res.ids.ViewIds;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback implements Callback {
    public final WorkoutImageAdapter.WorkoutImageViewHolder holder;

    public ImageLoadCallback(WorkoutImageAdapter.WorkoutImageViewHolder holder) {
        this.holder = holder;
    }

    // Hides the loader once the image has loaded.
    @Override
    public void onSuccess() {
        View itemView = holder.itemView;
        // The loader is looked up from the row's view on each call rather than cached in the
        // holder.
        ProgressBar loader = (BrandAwareLoader) itemView.findViewById(ViewIds.loader);
        loader.setVisibility(View.GONE);
    }

    /**
     * Errors leave the loader at whatever visibility it already had.
     */
    @Override
    public void onError() {
    }
}
