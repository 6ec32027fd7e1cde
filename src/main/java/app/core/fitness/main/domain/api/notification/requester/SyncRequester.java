package app.core.fitness.main.domain.api.notification.requester;

import app.android.common.structure.domain.base.di.injector.CommonInjector;
import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.core.fitness.main.domain.api.notification.response.NotificationApiResponseParser;
import app.di.component.ConverterProvider;
import notificationmapper.NotificationMapper;

/**
 * What the notification sync downloads with: the API executor, the parser of the answer and the
 * mapper from its json models to notifications.
 */
public class SyncRequester {
    public ReadOnlyTestAccountInterceptor apiClient;
    public NotificationApiResponseParser parser = new NotificationApiResponseParser();
    public NotificationMapper mapper = new NotificationMapper();

    public SyncRequester() {
        apiClient = ((ConverterProvider) CommonInjector.getApplicationComponent()).apiExecutor();
    }
}
