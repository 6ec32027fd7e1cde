// A stand-in for the analytics service that keeps the events and user properties it is given locally (in the device log); nothing goes to a server.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
  private static final String TAG = "Analytics";
  private static FirebaseAnalytics instance;

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    Log.d(TAG, "event " + name + " " + params);
  }

  public void setUserId(String id) {
    Log.d(TAG, "user id " + id);
  }

  public void setUserProperty(String name, String value) {
    Log.d(TAG, "user property " + name + "=" + value);
  }
}
