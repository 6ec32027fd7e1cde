package app.priderel.searchdialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import u0.k.b.a0;
import u0.k.b.r;

public class ServiceImageTarget implements a0 {
    public ServiceImageTarget(ClubServiceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(Drawable errorDrawable) {
        (this.holder.icon).setVisibility(View.GONE);
    }

    @Override
    public void b(Drawable placeHolderDrawable) {
    }

    @Override
    public void c(Bitmap param1, r.d param2) {
        (this.holder.icon).setImageBitmap(param1);
        (this.holder.icon).setBackgroundResource(android.R.color.black);
    }

    public final ClubServiceViewHolder holder;
}
