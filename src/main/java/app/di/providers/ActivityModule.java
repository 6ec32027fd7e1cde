/*
 * Holds the FragmentActivity that the activity-level providers read.
 */
package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityModule {
    public final FragmentActivity activity;

    public ActivityModule(FragmentActivity activity) {
        // Throws on a null activity, so the final field is never null.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }
}
