// Stand-in for the Google Fit API client (the fitness SDK is not available): connects only when a test granted access, and answers history reads with the data points a test recorded.
package app.fit.sync;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.CommonUtils;
import rx.Single;

/**
 * Stand-in for the Google Fit API client: it keeps the context the client would be built on.
 * Google Fit is reached only after a test granted the app access (the user's sign-in with the
 * fitness scopes); a history read then answers, per data type read, the points a test recorded
 * within the time range, oldest first. An aggregated read bucketed by activity type answers one
 * bucket per activity of the recorded activity segments (its summary and the sums of the
 * aggregated types' points within those segments), and one "unknown" bucket for the points outside
 * every segment.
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
      if (account == null || !accessGranted) {
        // Google Fit refuses a read without the user's sign-in to the fitness scopes.
        return new SyncSession(new Status(CommonStatusCodes.SIGN_IN_REQUIRED), new ArrayList<>());
      }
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
      List<Bucket> buckets = request.isBucketedByActivityType() ? buckets(request, start, end) : new ArrayList<>();
      return new SyncSession(Status.RESULT_SUCCESS, dataSets, buckets);
    });
  }

  /** The Google Fit id of the unknown activity, which takes the time outside every segment. */
  private static final int UNKNOWN_ACTIVITY = 4;

  private static List<Bucket> buckets(DataReadRequest request, long start, long end) {
    List<DataPoint> points = new ArrayList<>();
    Map<Integer, List<DataPoint>> segments = new LinkedHashMap<>();
    synchronized (recordedPoints) {
      for (DataPoint point : recordedPoints) {
        if (point.getStartTime(TimeUnit.MILLISECONDS) < start || point.getEndTime(TimeUnit.MILLISECONDS) > end) {
          continue;
        }
        if (point.getDataType() == DataType.TYPE_ACTIVITY_SEGMENT) {
          int activity = point.getValue(Field.FIELD_ACTIVITY).asInt();
          if (!segments.containsKey(activity)) {
            segments.put(activity, new ArrayList<>());
          }
          segments.get(activity).add(point);
        } else {
          points.add(point);
        }
      }
    }
    List<Bucket> buckets = new ArrayList<>();
    List<DataPoint> outside = new ArrayList<>(points);
    for (Map.Entry<Integer, List<DataPoint>> entry : segments.entrySet()) {
      List<DataPoint> inside = new ArrayList<>();
      for (DataPoint point : points) {
        for (DataPoint segment : entry.getValue()) {
          long time = point.getStartTime(TimeUnit.MILLISECONDS);
          if (time >= segment.getStartTime(TimeUnit.MILLISECONDS) && time < segment.getEndTime(TimeUnit.MILLISECONDS)) {
            inside.add(point);
            break;
          }
        }
      }
      outside.removeAll(inside);
      buckets.add(bucket(request, entry.getKey(), entry.getValue(), inside, start, end));
    }
    if (!outside.isEmpty()) {
      buckets.add(bucket(request, UNKNOWN_ACTIVITY, new ArrayList<>(), outside, start, end));
    }
    return buckets;
  }

  private static Bucket bucket(DataReadRequest request, int activity, List<DataPoint> segments, List<DataPoint> points, long start, long end) {
    List<DataSet> dataSets = new ArrayList<>();
    for (DataType type : request.getAggregatedDataTypes()) {
      if (type == DataType.TYPE_ACTIVITY_SEGMENT) {
        long duration = 0;
        long first = end;
        for (DataPoint segment : segments) {
          duration += segment.getEndTime(TimeUnit.MILLISECONDS) - segment.getStartTime(TimeUnit.MILLISECONDS);
          first = Math.min(first, segment.getStartTime(TimeUnit.MILLISECONDS));
        }
        DataPoint summary = new DataPoint(DataType.AGGREGATE_ACTIVITY_SUMMARY, segments.isEmpty() ? start : first, end);
        summary.getValue(Field.FIELD_ACTIVITY).setInt(activity);
        summary.getValue(Field.FIELD_DURATION).setInt((int) duration);
        summary.getValue(Field.FIELD_NUM_SEGMENTS).setInt(segments.size());
        DataSet set = new DataSet(DataType.AGGREGATE_ACTIVITY_SUMMARY);
        set.add(summary);
        dataSets.add(set);
        continue;
      }
      DataSet set = new DataSet(type);
      Field field = type.getField();
      float sum = 0;
      long first = -1;
      long last = -1;
      for (DataPoint point : points) {
        if (point.getDataType() != type) {
          continue;
        }
        sum += field == Field.FIELD_STEPS ? point.getValue(field).asInt() : point.getValue(field).asFloat();
        first = first < 0 ? point.getStartTime(TimeUnit.MILLISECONDS) : Math.min(first, point.getStartTime(TimeUnit.MILLISECONDS));
        last = Math.max(last, point.getEndTime(TimeUnit.MILLISECONDS));
      }
      if (first >= 0) {
        DataPoint total = new DataPoint(type, first, last);
        if (field == Field.FIELD_STEPS) {
          total.getValue(field).setInt((int) sum);
        } else {
          total.getValue(field).setFloat(sum);
        }
        set.add(total);
      }
      dataSets.add(set);
    }
    return new Bucket(start, end, activity == UNKNOWN_ACTIVITY ? "unknown" : String.valueOf(activity), dataSets);
  }
}
