/*
 * Captures a view's Context once at construction and throws if the view or its context is null, so
 * the final field is never null.
 */
package app.di.providers;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ViewContextHolder {
    public final Context context;

    public ViewContextHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.context = context;
    }
}
