/*
 * Captures a fragment and the activity it is attached to at construction, as final fields for the
 * scoped providers to read.
 */
package app.di.providers.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentScope {
    public final FragmentActivity activity;
    public final Fragment fragment;

    public FragmentScope(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
        // A fragment that is not attached has no activity, so construction then throws a
        // NullPointerException.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            this.activity = activity;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }
}
