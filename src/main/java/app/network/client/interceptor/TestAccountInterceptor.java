package app.network.client.interceptor;

import java.io.IOException;

import app.network.api.config.TestAccountSource;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A test account may only read: while one is active, PUT, POST and DELETE requests are answered
 * here with status 499 and the test account's message, and never reach the server.
 */
public final class TestAccountInterceptor implements Interceptor {
    public final TestAccountSource testAccountProvider;

    public TestAccountInterceptor(TestAccountSource testAccountProvider) {
        this.testAccountProvider = testAccountProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (testAccountProvider.isTestAccountEnabled() && request.method().matches("PUT|POST|DELETE")) {
            String message = testAccountProvider.getErrorMessage();
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(499)
                    .message(message)
                    .body(ResponseBody.create(message, MediaType.get("text/plain; charset=utf-8")))
                    .build();
        }
        return chain.proceed(request);
    }
}
