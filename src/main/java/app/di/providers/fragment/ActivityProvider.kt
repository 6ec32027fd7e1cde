package app.di.providers.fragment

import androidx.appcompat.app.AppCompatActivity
import u0.g.a.e.k.k.t0

class ActivityProvider(val provider: FragmentActivityHolder) : r2.a.a<AppCompatActivity> {
    override fun get(): AppCompatActivity {
        // The cast throws unless the holder's activity is a non-null AppCompatActivity.
        val activity = provider.activity as AppCompatActivity
        t0.w(activity, "Cannot return null from a non-@Nullable @Provides method")
        return activity
    }
}
