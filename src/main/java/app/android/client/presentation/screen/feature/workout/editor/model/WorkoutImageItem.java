// One tile of the workout editor's image picker: a workout image by its address (or a picked bitmap); a tile without an image is the add-image tile.
package app.android.client.presentation.screen.feature.workout.editor.model;

import android.graphics.Bitmap;

public final class WorkoutImageItem {
    public final String imageUrl;
    public final Bitmap bitmap;
    public final boolean hasImage;
    public final boolean hasRemoteImage;
    public boolean selected;

    public WorkoutImageItem(String imageUrl, Bitmap bitmap, boolean selected) {
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
        this.hasRemoteImage = imageUrl != null;
        this.hasImage = imageUrl != null || bitmap != null;
        this.selected = selected;
    }
}
