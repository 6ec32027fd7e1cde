package app.network.api.config;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An interceptor that runs a hook before each request and then lets the request go on unchanged.
 */
public interface BeforeRequestInterceptor extends Interceptor {

    Function1<Interceptor.Chain, Unit> getCallBeforeRequest();

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /**
         * Runs the hook, then proceeds with the request as it is.
         */
        public static Response intercept(BeforeRequestInterceptor interceptor, Interceptor.Chain chain) {
            interceptor.getCallBeforeRequest().invoke(chain);
            try {
                return chain.proceed(chain.request());
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
            throw (T) t;
        }
    }
}
