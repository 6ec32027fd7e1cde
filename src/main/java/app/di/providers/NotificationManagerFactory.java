/*
 * Looks up the NotificationManager from the ContextModule's context on each get(), and throws
 * instead of returning null.
 */
package app.di.providers;

import android.app.NotificationManager;

import dagger.internal.Preconditions;

public final class NotificationManagerFactory implements javax.inject.Provider {
    private final ContextModule module;

    public NotificationManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        // "notification" is the value of Context.NOTIFICATION_SERVICE. The lookup uses the
        // module's context directly, not its application context.
        NotificationManager notificationManager = (NotificationManager) this.module.context.getSystemService("notification");
        Preconditions.checkNotNull(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
        return notificationManager;
    }
}
