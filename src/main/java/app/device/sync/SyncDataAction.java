/*
 * Turns the days collected during a sync into stored metrics and progress updates once the
 * presenter reports completion. call builds two save flows, one from the daily activity list and
 * one from the detailed list, and runs them together on io threads before SyncCompletedAction
 * runs. Both flows sort their list in place and pair each day's evening sleep with the next
 * entry's morning sleep only when that entry falls on the following calendar day.
 */
package app.device.sync;

import app.core.common.lib.base.ListOnSubscribe;
import app.rx.ErrorLogger;
import app.units.Timestamp;
import app.syvevio.SyveVio;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressActivity;
import app.core.device.hardware.watch.protocol.band.sync.data.model.ProgressDetailedActivity;
import app.core.logging.api.base.log.Logger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

public class SyncDataAction implements Action1<Object> {

  public final SyncService service;

  public SyncDataAction(SyncService service) {
    this.service = service;
  }

  /**
   * Flows are built here, so sorting, metric building and analytics tracking run on the calling
   * thread before the io work is subscribed. The subscription is added to the service's composite,
   * which onDestroy and the connection-close callback clear.
   */
  @Override public void call(Object completion) {
    rx.subscriptions.CompositeSubscription subscriptions = service.subscriptions;
    List observables = new ArrayList<>();
    observables.add(createSaveActivitiesFlow(service.activities));
    observables.add(createSaveDetailedActivitiesFlow(service.detailedActivities));
    ListOnSubscribe onSubscribe = new ListOnSubscribe<>(observables);
    subscriptions.add(rx.Single.create(onSubscribe)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new SyncCompletedAction(service), new ErrorLogger()));
  }

  /**
   * Each day yields up to five metrics; one that fails to build is skipped silently, so a bad
   * field drops only that metric. All metrics are tracked and saved in one batch after the loop.
   */
  private rx.Single createSaveActivitiesFlow(List<ProgressActivity> activities) {
    List steps = new ArrayList<>();
    Collections.sort(activities);
    List<SyveVio> metrics = new ArrayList<>();
    for (int i = 0; i < activities.size(); i++) {

      ProgressActivity activity = activities.get(i);

      Logger.debug("ActivityForDay : " + activity.toString());

      try {
        metrics.add(service.activityRepository.metricFactory.buildMetricForType(
            "steps",
            activity.steps,
            activity.date,
            false));
      } catch (Exception ignored) {
      }

      try {
        metrics.add(service.activityRepository.metricFactory.buildMetricForType(
            "steps_distance",
            activity.distance,
            activity.date,
            false));
      } catch (Exception ignored) {
      }

      try {
        metrics.add(service.activityRepository.metricFactory.buildMetricForType(
            "steps_kcal",
            activity.calories,
            activity.date,
            false));
      } catch (Exception ignored) {
      }

      // Active minutes become hours, e.g. 90 minutes gives 1.5.
      try {
        metrics.add(
            service.activityRepository.metricFactory.buildMetricForType(
                "hours_active",
                activity.activeMinutes / 60.0F,
                activity.date,
                false));
      } catch (Exception ignored) {
      }

      ProgressActivity nextActivity = i + 1 < activities.size()
          ? activities.get(i + 1) : null;

      ProgressActivity activityForMetrics = nextActivity;

      // The next entry only counts when it is the following calendar day.
      if (activityForMetrics != null) {
        // Example: a day dated the 10th is moved to the 11th; a next entry dated the 12th fails
        // isSameDay and contributes no morning sleep.
        Timestamp date = activity.date;
        Calendar calendar = date.toCalendar(date);
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        Timestamp timestamp =
            Timestamp.Companion.fromMillis(calendar.getTimeInMillis());

        if (!timestamp.isSameDay(activityForMetrics.date)) {
          activityForMetrics = null;
        }
      }

      try {
        // Example: 120 evening minutes plus 300 morning minutes from the next day give 420
        // minutes, stored as 7.0 hours; a total of zero or less is stored as 0.
        int sleepMinutes = activity.eveningSleepMinutes + ((activityForMetrics != null)
            ? activityForMetrics.morningSleepMinutes : 0);
        metrics.add(
            service.activityRepository.metricFactory.buildMetricForType(
                "hours_sleep",
                sleepMinutes > 0 ? sleepMinutes / 60.0F : 0.0F,
                activity.date,
                false));
      } catch (Exception ignored) {
      }

      // The same minute sum also updates sleep progress, outside any try, so an exception here is
      // not swallowed.
      steps.add(service.calculator.updateSleepProgress(activity.eveningSleepMinutes
              + ((activityForMetrics != null) ? activityForMetrics.morningSleepMinutes : 0),
          activity.date,
          service.profile.getUserId()));

      // Steps progress is only updated for days with steps; the loaded progress is passed to
      // StepsProgressAction together with this day's activity.
      if (activity.steps > 0) {
        steps.add(service.calculator.loadProgress(517L,
            activity.date,
            service.profile.getUserId()).flatMap(service.calculator.new StepsProgressAction(activity)));
      }
    }
    service.trackBodyMetrics(metrics);
    steps.add(service.summaryMapper.saveEntities(metrics));
    return rx.Single.create(new ListOnSubscribe<>(steps))
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io());
  }

  private rx.Single createSaveDetailedActivitiesFlow(List<ProgressDetailedActivity> activities){
    List actions = new ArrayList<>();
    // Same next-day pairing as the daily flow, but each day's sleep metric is tracked and saved on
    // its own, and no steps, distance, calorie or active-hours metrics are made.
    Collections.sort(activities);
    for (int i = 0; i < activities.size(); i++) {
      ProgressDetailedActivity activity = activities.get(i);
      Logger.debug("DetailedActivityForDay : " + activity.toString());

      ProgressDetailedActivity nextActivity = i + 1 < activities.size()
          ? activities.get(i + 1) : null;

      ProgressDetailedActivity activityForMetrics = nextActivity;

      if (activityForMetrics != null) {
        Timestamp date = activity.date;
        Calendar calendar = date.toCalendar(date);
        calendar.add(Calendar.DAY_OF_YEAR, 1);

        Timestamp timestamp =
            Timestamp.Companion.fromMillis(calendar.getTimeInMillis());

        if (!timestamp.isSameDay(activityForMetrics.date)) {
          activityForMetrics = null;
        }
      }

      try {
        int sleepMinutes = activity.eveningSleepMinutes + ((activityForMetrics != null)
            ? activityForMetrics.morningSleepMinutes : 0);
        SyveVio syveVio = service.sleepRepository.metricFactory.buildMetricForType(
            "hours_sleep",
            sleepMinutes > 0 ? sleepMinutes / 60.0F : 0.0F,
            activity.date,
            false);

        // Tracking comes before the save is queued, so analytics are sent even if the save later
        // fails.
        service.trackBodyMetrics(Collections.singletonList(syveVio));
        actions.add(service.summaryMapper.saveEntity(syveVio));
      } catch (Exception ignored) {
      }

      actions.add(service.calculator.updateSleepProgress(
          activity.eveningSleepMinutes + ((activityForMetrics != null)
              ? activityForMetrics.morningSleepMinutes : 0),
          activity.date,
          service.profile.getUserId()));
    }

    return rx.Single.create(new ListOnSubscribe<>(actions))
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io());
  }
}
