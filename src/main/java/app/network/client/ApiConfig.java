package app.network.client;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

/**
 * The two Retrofit instances of the services API, shared with the authenticator: the one whose
 * client signs requests in and adds the app headers, and the plain one that the sign-in and
 * token refresh calls go through (so they don't sign in themselves).
 */
public final class ApiConfig {
    public Retrofit retrofitWithInterceptor;
    public Retrofit plainRetrofit;

    public Retrofit getRetrofitWithInterceptor() {
        Retrofit retrofit = retrofitWithInterceptor;
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrofitWithInterceptor");
            throw null;
        }
        return retrofit;
    }

    public void setRetrofitWithInterceptor(Retrofit retrofit) {
        this.retrofitWithInterceptor = retrofit;
    }

    public Retrofit getPlainRetrofit() {
        Retrofit retrofit = plainRetrofit;
        if (retrofit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("plainRetrofit");
            throw null;
        }
        return retrofit;
    }

    public void setPlainRetrofit(Retrofit retrofit) {
        this.plainRetrofit = retrofit;
    }
}
