package app.di.providers;

import android.app.NotificationManager;

import u0.g.a.e.k.k.t0;

public final class NotificationManagerFactory implements r2.a.a {
    private final ContextModule module;

    public NotificationManagerFactory(ContextModule contextModule) {
        this.module = contextModule;
    }

    @Override
    public Object get() {
        // Resolved on the module's own context; the cast relies on the "notification" service
        // name.
        NotificationManager notificationManager = (NotificationManager) this.module.context.getSystemService("notification");
        t0.w(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
        return notificationManager;
    }
}
