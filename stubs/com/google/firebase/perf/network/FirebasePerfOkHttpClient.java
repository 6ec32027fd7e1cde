// A stand-in for the performance monitoring service's OkHttp wrapper: it runs the call as OkHttp does and measures nothing that needs a server.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {
  private FirebasePerfOkHttpClient() {
  }

  public static void enqueue(Call call, Callback callback) {
    call.enqueue(callback);
  }
}
