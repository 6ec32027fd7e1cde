/*
 * Dagger-style provider that returns the activity from a FragmentActivityHolder, cast to
 * AppCompatActivity and checked to be non-null before it is returned.
 */
package app.di.providers.fragment

import javax.inject.Provider

import androidx.appcompat.app.AppCompatActivity
import dagger.internal.Preconditions

class ActivityProvider(val provider: FragmentActivityHolder) : Provider<AppCompatActivity> {
    override fun get(): AppCompatActivity {
        val activity = provider.activity as AppCompatActivity
        Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method")
        return activity
    }
}
