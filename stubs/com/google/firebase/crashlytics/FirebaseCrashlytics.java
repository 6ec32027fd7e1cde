// A stand-in for the crash reporting service that keeps what it is given locally (in the device log); nothing goes to a server.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
  private static final String TAG = "CrashReports";
  private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

  public static FirebaseCrashlytics getInstance() {
    return INSTANCE;
  }

  /** Keeps the message with the report that the next exception would carry. */
  public void log(String message) {
    Log.d(TAG, String.valueOf(message));
  }

  /** Keeps a non-fatal exception. */
  public void recordException(Throwable throwable) {
    Log.w(TAG, "Non-fatal exception", throwable);
  }
}
