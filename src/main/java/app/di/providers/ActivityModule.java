package app.di.providers;

import androidx.fragment.app.FragmentActivity;

import t1.v.c.i;

public final class ActivityModule {
    public final FragmentActivity activity;

    /**
     * Holds the activity that the activity-scoped factories in this package read on every get
     * call.
     */
    public ActivityModule(FragmentActivity activity) {
        i.f(activity, "activity");
        this.activity = activity;
    }
}
