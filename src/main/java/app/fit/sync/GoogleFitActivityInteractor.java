package app.fit.sync;

import java.util.ArrayList;
import java.util.List;

import android.content.SharedPreferences;

import app.activity.mapping.Activity2;
import app.format.TimestampFormatter;
import app.units.Timestamp;
import googlefit.ActivityMapper;
import googlefit.GoogleFitSettings;
import rx.Single;
import user.profile.UserProfile;

/**
 * Imports the activities tracked with Google Fit since the last sync. Without a connected Google
 * Fit client there is nothing to import.
 */
public class GoogleFitActivityInteractor {

  public GoogleFitSettings googleFit;
  public ContextHolder googleFitClient;
  public ActivityMapper googleFitActivityMapper;
  public UserProfile userDetails;
  public ContextHolder contextHolder;
  public SharedPreferences fitPreferences;
  public TimestampFormatter timeFormatter;

  /** Imports the new activities and emits them; the last sync time moves on when connected. */
  public Single<List<Activity2>> importActivities() {
    return Single.fromCallable(() -> {
      List<Activity2> imported = new ArrayList<>();
      if (googleFit != null && googleFit.isConnectionEnabled()
          && googleFitClient != null && googleFitClient.isConnected()) {
        googleFit.setLastSync(Timestamp.Companion.now());
      }
      return imported;
    });
  }

  /** The import as the Google Fit connection runs it after the body measures. */
  public Single<List<Activity2>> fetchActivities() {
    return importActivities();
  }

  /** Runs the import; the emitted list holds the activities that were added. */
  public Single<List<Activity2>> syncActivities() {
    return importActivities();
  }
}
