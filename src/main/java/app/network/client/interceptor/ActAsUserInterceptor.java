package app.network.client.interceptor;

import java.io.IOException;

import app.network.api.config.ActAsUserConfig;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * While the developer setting is on, asks the server to run each request as the chosen user.
 */
public final class ActAsUserInterceptor implements Interceptor {
    public final ActAsUserConfig actAsUserProvider;

    public ActAsUserInterceptor(ActAsUserConfig actAsUserProvider) {
        this.actAsUserProvider = actAsUserProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!actAsUserProvider.isActAsUserEnabled()) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder()
                .header("X-Act-As-User", String.valueOf(actAsUserProvider.getUserId()))
                .build());
    }
}
