// Stand-in for the Google Fit API client (the fitness SDK is not available): connects only when a test granted access, and answers history reads with the data points a test recorded.
package app.fit.sync;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.CommonUtils;
import rx.Single;

/**
 * Stand-in for the Google Fit API client: it keeps the context the client would be built on.
 * Google Fit is reached only after a test granted the app access (the user's sign-in with the
 * fitness scopes); a history read then answers, per data type read, the points a test recorded
 * within the time range, oldest first.
 */
public class ContextHolder {

  private static boolean accessGranted;
  private static final List<DataPoint> recordedPoints = new ArrayList<>();

  public Context context;

  public boolean connected;

  /** A test grants (or takes back) the app's access to the user's Google Fit data. */
  public static void setAccessGranted(boolean granted) {
    accessGranted = granted;
  }

  /** A test records a measurement in the user's Google Fit history. */
  public static void recordDataPoint(DataPoint point) {
    synchronized (recordedPoints) {
      recordedPoints.add(point);
    }
  }

  /** Forgets the access and every recorded point. */
  public static void reset() {
    accessGranted = false;
    synchronized (recordedPoints) {
      recordedPoints.clear();
    }
  }

  /** Whether the client reached Google Fit. */
  public boolean isConnected() {
    return connected;
  }

  /** Tries to reach Google Fit; without granted access the client stays disconnected. */
  public boolean connect() {
    if (!accessGranted) {
      CommonUtils.logDebug("Google Fit : access not granted");
    }
    connected = accessGranted;
    return connected;
  }

  public void disconnect() {
    connected = false;
  }

  /** The signed-in account with the fitness scopes, or null when access was not granted. */
  public GoogleSignInAccount getAccount() {
    if (!accessGranted) {
      return null;
    }
    return GoogleSignIn.getAccountForScopes(context, new Scope("https://www.googleapis.com/auth/fitness.body.read"));
  }

  /** Reads the user's history: one data set per type asked for, with the points in the time range. */
  public Single<SyncSession> executeReadRequest(GoogleSignInAccount account, DataReadRequest request) {
    return Single.fromCallable(() -> {
      long start = request.getStartTime(TimeUnit.MILLISECONDS);
      long end = request.getEndTime(TimeUnit.MILLISECONDS);
      List<DataSet> dataSets = new ArrayList<>();
      for (DataType type : request.getDataTypes()) {
        DataSet set = new DataSet(type);
        synchronized (recordedPoints) {
          for (DataPoint point : recordedPoints) {
            long time = point.getTimestamp(TimeUnit.MILLISECONDS);
            if (point.getDataType() == type && time >= start && time <= end) {
              set.add(point);
            }
          }
        }
        dataSets.add(set);
      }
      return new SyncSession(Status.RESULT_SUCCESS, dataSets);
    });
  }
}
