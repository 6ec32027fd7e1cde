/*
 * Receives a Picasso load result for one service row. On failure the icon is set to GONE so it
 * takes no space; on success the bitmap is shown over a black background. The placeholder stage is
 * ignored.
 */
package app.priderel.searchdialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class ServiceImageTarget implements Target {
    public ServiceImageTarget(ClubServiceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        (this.holder.icon).setVisibility(View.GONE);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        (this.holder.icon).setImageBitmap(bitmap);
        (this.holder.icon).setBackgroundResource(android.R.color.black);
    }

    public final ClubServiceViewHolder holder;
}
