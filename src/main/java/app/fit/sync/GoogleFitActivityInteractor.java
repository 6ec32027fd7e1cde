package app.fit.sync;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import android.content.SharedPreferences;

import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;

import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.format.DistanceConverter;
import app.format.TimestampFormatter;
import app.units.DistanceUnit;
import app.units.SpeedUnit;
import app.units2.UnitSystem;
import app.units.Timestamp;
import googlefit.ActivityMapper;
import googlefit.GoogleFitSettings;
import kotlin.Unit;
import rx.Observable;
import rx.Single;
import user.profile.UserProfile;
import velrato.android.virtuagym.Virtuagym;

/**
 * Imports the activities tracked with Google Fit since the last sync: each day from the day of the
 * last sync to today is read from Google Fit in buckets by activity type and handed to
 * {@link FitSyncStarter} (map, save, last sync time). Without the connection switched on there is
 * nothing to import; a read that Google Fit refuses switches the connection off.
 */
public class GoogleFitActivityInteractor {

  public GoogleFitSettings googleFit;
  public ContextHolder googleFitClient;
  public ActivityMapper googleFitActivityMapper;
  public UserProfile userDetails;
  public ContextHolder contextHolder;
  public SharedPreferences fitPreferences;
  public TimestampFormatter timeFormatter;
  public ActivityRepository activityRepository = new ActivityRepository();
  public ActivityDataMapper activityDataMapper = new ActivityDataMapper();
  /** What the intake's Google Fit step hands over: the permissions, the app's settings, the band sync component. */
  public app.permission.PermissionChecker permissionChecker;
  public app.settings.Prefs settings;
  public app.core.device.hardware.di.component.SyncComponent syncComponent;

  /** The Google Fit client, under the name the intake's Google Fit step sets it by. */
  public ContextHolder getFitApi() {
    return googleFitClient;
  }

  public void setFitApi(ContextHolder client) {
    googleFitClient = client;
  }

  /** The activity type mapper, under the name the intake's Google Fit step sets it by. */
  public ActivityMapper getActivityMapper() {
    return googleFitActivityMapper;
  }

  public void setActivityMapper(ActivityMapper mapper) {
    googleFitActivityMapper = mapper;
  }

  /** The profile, under the name the intake's Google Fit step sets it by. */
  public UserProfile getUserProfile() {
    return userDetails;
  }

  public void setUserProfile(UserProfile profile) {
    userDetails = profile;
  }

  /** Imports the new activities; emits once every day was read and saved. */
  public Single<Unit> importActivities() {
    if (googleFit == null || !googleFit.isConnectionEnabled()) {
      return Single.just(Unit.INSTANCE);
    }
    ContextHolder client = googleFitClient != null ? googleFitClient : contextHolder;
    if (googleFitClient == null) {
      googleFitClient = client;
    }
    if (userDetails == null) {
      userDetails = googleFit.userDetails;
    }
    if (activityRepository.database == null) {
      activityRepository.database = Virtuagym.db.getWritableDatabase();
    }
    if (googleFitActivityMapper == null) {
      googleFitActivityMapper = new ActivityMapper();
    }
    if (googleFitActivityMapper.userDetails == null) {
      googleFitActivityMapper.userDetails = userDetails;
    }
    if (googleFitActivityMapper.timeRepository == null) {
      // The units of the member's profile, as the connection overview builds the mapper.
      DistanceUnit distanceUnit = userDetails.getDistanceUnit();
      boolean metric = distanceUnit == DistanceUnit.KM;
      googleFitActivityMapper.timeRepository = metric ? UnitSystem.METRIC : UnitSystem.IMPERIAL;
      googleFitActivityMapper.timeFormatter = metric ? SpeedUnit.KPH : SpeedUnit.MPH;
      googleFitActivityMapper.unitsProvider = distanceUnit;
      googleFitActivityMapper.syncRepository = new DistanceConverter();
    }
    if (!client.isConnected()) {
      client.connect();
    }
    Timestamp today = Timestamp.Companion.now().getFrom();
    long lastSync = googleFit.getConfig().getMillis();
    Timestamp day = lastSync > 0 ? Timestamp.Companion.fromMillis(lastSync).getFrom() : today;
    List<Single<Object>> days = new ArrayList<>();
    while (day.getMillis() <= today.getMillis()) {
      days.add(readDay(client, day));
      day = Timestamp.Companion.fromMillis(day.getTill().getMillis() + 1);
    }
    return Observable.concat(Observable.from(days).map(Single::toObservable))
        .toList()
        .map(results -> Unit.INSTANCE)
        .toSingle();
  }

  /** Reads one day's buckets and runs the sync chain on them. */
  @SuppressWarnings("unchecked")
  private Single<Object> readDay(ContextHolder client, Timestamp day) {
    DataReadRequest request = new DataReadRequest.Builder()
        .aggregate(DataType.TYPE_ACTIVITY_SEGMENT)
        .aggregate(DataType.TYPE_STEP_COUNT_DELTA)
        .aggregate(DataType.TYPE_DISTANCE_DELTA)
        .aggregate(DataType.TYPE_CALORIES_EXPENDED)
        .bucketByActivityType(1, TimeUnit.MINUTES)
        .setTimeRange(day.getFrom().getMillis(), day.getTill().getMillis(), TimeUnit.MILLISECONDS)
        .build();
    return client.executeReadRequest(client.getAccount(), request)
        .flatMap(session -> (Single<Object>) new FitSyncStarter<>(this, day).call(session));
  }

  /** The import as the Google Fit connection runs it after the body measures. */
  public Single<Unit> fetchActivities() {
    return importActivities();
  }

  /** Runs the import (the connection overview, once connected). */
  public Single<Unit> syncActivities() {
    return importActivities();
  }
}
