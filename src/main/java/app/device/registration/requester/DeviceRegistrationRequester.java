// Runs the device registration calls of the club API.
package app.device.registration.requester;

import app.auth.session.ReadOnlyTestAccountInterceptor;
import app.di.component.ConverterProvider;
import app.android.common.structure.domain.base.di.injector.CommonInjector;
import app.device.registration.body.RegistrationRequestBody;
import notification.StringPair;
import rx.functions.Func1;

/** The registration sync builds each request's body with requestBodyMapper and runs it through apiClient. */
public class DeviceRegistrationRequester {
    public Func1<StringPair, RegistrationRequestBody> requestBodyMapper = RegistrationRequestBody::new;
    public ReadOnlyTestAccountInterceptor apiClient;

    public DeviceRegistrationRequester() {
        apiClient = ((ConverterProvider) CommonInjector.getApplicationComponent()).apiExecutor();
    }
}
