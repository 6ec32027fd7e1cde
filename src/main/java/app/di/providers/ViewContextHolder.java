package app.di.providers;

import android.content.Context;
import android.view.View;

import t1.v.c.i;

public final class ViewContextHolder {
    public final Context context;

    /**
     * Keeps only the view's context and not the view itself.
     */
    public ViewContextHolder(View view) {
        i.f(view, "view");
        Context context = view.getContext();
        i.b(context, "view.context");
        this.context = context;
    }
}
