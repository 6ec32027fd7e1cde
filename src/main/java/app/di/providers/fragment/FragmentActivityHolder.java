/*
 * Holds a FragmentActivity for the providers in the fragment package to read.
 */
package app.di.providers.fragment;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public class FragmentActivityHolder {
    public final FragmentActivity activity;

    public FragmentActivityHolder(FragmentActivity activity) {
        // Throws on null, so the final field is always set.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }
}
