package app.network.client.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The club platform takes GET and POST only: any other method (PUT, PATCH, DELETE) is sent as a
 * POST that names the real method in the X-HTTP-Method-Override header.
 */
public final class MethodInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        if ("GET".equals(method) || "POST".equals(method) || "HEAD".equals(method)) {
            return chain.proceed(request);
        }
        RequestBody body = request.body() != null ? request.body() : RequestBody.create(new byte[0], null);
        return chain.proceed(request.newBuilder()
                .header("X-HTTP-Method-Override", method)
                .method("POST", body)
                .build());
    }
}
