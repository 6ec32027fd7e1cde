/*
 * Adds five headers that identify the app, its version, the device, the OS and the install to
 * every outgoing request, and otherwise passes the request on unchanged.
 */
package app.network.client.interceptor;

import java.io.IOException;

import app.network.api.config.AppInformation;
import app.network.api.config.AppInformationSource;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Tells the server which app, version, device and install each request comes from.
 */
public final class AppInformationInterceptor implements Interceptor {
    public final AppInformationSource appInformationProvider;

    public AppInformationInterceptor(AppInformationSource appInformationProvider) {
        this.appInformationProvider = appInformationProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Asked for on each request, not kept, so the headers follow whatever the source returns
        // at that moment.
        AppInformation info = appInformationProvider.getAppInformation();
        // header() replaces any value of the same name already on the request, so none of these is
        // sent twice.
        return chain.proceed(chain.request().newBuilder()
                .header("X-App-Version", info.getAppVersion())
                .header("X-App-Package", info.getPackageName())
                .header("X-Device-Model", info.getDeviceModel())
                .header("X-OS-Version", info.getOsVersion())
                .header("X-Install-Id", info.getInstallId())
                .build());
    }
}
