package app.navigation;

import android.view.View;
import android.widget.ImageView;

import app.res.ids.ViewIds;

import velrato.android.virtuagym.pro.vondelgym.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable posted to check the icon's laid-out height; it only ever hides the icon, never shows it
 * again.
 */
public final class NavigationIconHider implements Runnable {
    public final NavigationItemView navigationItemView;

    public NavigationIconHider(NavigationItemView navigationItemView) {
        this.navigationItemView = navigationItemView;
    }

    // Hides the navigation icon once it has been laid out smaller than the minimum icon size.
    @Override // java.lang.Runnable
    public final void run() {
        float dimension = this.navigationItemView.getResources().getDimension(R.dimen.min_navigation_icon_size);
        ImageView imageView = (ImageView) this.navigationItemView._$_findCachedViewById(ViewIds.navigation_icon);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "navigation_icon");
        // Height is 0 before layout, so running this too early hides the icon unconditionally.
        if (imageView.getHeight() < dimension) {
            ImageView imageView2 = (ImageView) this.navigationItemView._$_findCachedViewById(ViewIds.navigation_icon);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "navigation_icon");
            Intrinsics.checkParameterIsNotNull(imageView2, "$this$gone");
            // Gone rather than invisible, so the icon also stops taking space in the layout.
            imageView2.setVisibility(View.GONE);
        }
    }
}
