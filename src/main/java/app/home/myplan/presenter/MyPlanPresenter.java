/*
 * Drives the My Plan screen. loadHabitWeeks checks that the club has habits, counts the user's
 * habits in the local database and hands the yes/no answer to SyncPromptHandler, which either
 * loads the current period's habit activities for completion notices or asks for the sync prompt.
 * A pull to refresh starts a full sync whose handlers stop the spinner, track the manual sync and
 * reload the habits. Collaborators are public fields set from outside, and each guarded read
 * throws an uninitialized-property exception when unset. The two prompt flags let the sync prompt
 * appear at most once per presenter.
 */
package app.home.myplan.presenter;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ScreenName;
import app.presenter.BaseListPresenter;
import app.club.mapping.RalveNorFlags;
import app.model.sql.SqlQueryBuilder;
import app.database.operation.ClubNameQuery;
import app.diary.timeline.DiaryEventInteractor;
import app.habit.HabitActivityLoader;
import app.habit.HabitCompletionNotifier;
import app.habit.HabitInteractor;
import app.habit.calendar.data.CountExistsMapper;
import app.habit.calendar.data.HabitLocalDataSource;
import app.ui.extensions.ViewUtils;
import app.workers.SyncWorkerManager;
import kotlin.jvm.internal.Intrinsics;
import user.profile.UserProfile;
import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class MyPlanPresenter extends BaseListPresenter {
   public AnalyticsTracker analyticsInteractor;
   public HabitActivityLoader habitWeekInteractor;
   /**
    * Set by SyncPromptHandler when the user has no habits; it stays true so that a later
    * maybeShowSyncPrompt call can still show the prompt once the view is active.
    */
   public boolean shouldShowSyncPrompt;
   public SyncWorkerManager syncWorkerManager;
   public RalveNorFlags clubFeatures;
   public DiaryEventInteractor myPlanInteractor;
   public HabitCompletionNotifier habitCompletedDialogInteractor;
   /**
    * Holds the habit-count query and the habit-activity loads started from this presenter, so they
    * can be unsubscribed together.
    */
   public final CompositeSubscription subscriptions = new CompositeSubscription();
   public HabitInteractor habitInteractor;
   /**
    * Only ever set to true, after the prompt has really been shown; it blocks every later prompt
    * from this presenter.
    */
   public boolean syncPromptShown;
   public View view;
   /** The signed-in user, whose plan the tab shows. */
   public UserProfile userDetails;

   /**
    * A pull to refresh: the full sync runs; each state of its work is tracked (WorkStateHandler)
    * and once it finished the spinner stops (SyncFinishedHandler) and the habits load again (RefreshHandler).
    */
   public final void onPullDownToRefresh() {
      // syncWorkerManager is read here without a guard, so it must be set before a pull to refresh
      // reaches this method.
      ViewUtils.subscribeWithHandlers(syncWorkerManager.performSyncWork(app.sync.worker.SyncType.FULL_SYNC.getType()), new RefreshHandler(this),
            new SyncFinishedHandler(this), new WorkStateHandler(this));
   }

   /**
    * Shared accessor for the handler classes; it throws an uninitialized-property exception when
    * no view is attached.
    */
   public static final View getView(MyPlanPresenter presenter) {
      View view = presenter.view;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
         throw null;
      }
      return view;
   }

   public final void loadHabitWeeks() {
      RalveNorFlags clubFeatures = this.clubFeatures;
      if (clubFeatures == null) {
         Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
         throw null;
      }
      // A club without habits only gets the club-unavailable view: no loading indicator and no
      // query.
      if (clubFeatures.hasHabits()) {
         View view = this.view;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
         }
         view.showLoading();
         HabitInteractor habitInteractor = this.habitInteractor;
         if (habitInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("habitInteractor");
            throw null;
         }
         // The user id for the query comes from the repository's userDetails, not from this
         // presenter's own userDetails field.
         HabitLocalDataSource habitRepository = habitInteractor.habitRepository;
         if (habitRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("habitRepository");
            throw null;
         }
         // Looks up the current user's habits to find out whether any exist
         SqlQueryBuilder builder = new SqlQueryBuilder();
         // The number of the user's habits, read by the mapper as "count".
         builder.select("COUNT(_id) AS count");
         builder.appendTable("FROM", "habit");
         builder.appendColumn("WHERE", "user_id");
         UserProfile userDetails = habitRepository.userDetails;
         if (userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            throw null;
         }
         // Restricts the count to rows whose user_id equals the repository user's id, so another
         // user's habits are not counted.
         builder.isEqualTo(userDetails.getUserId());
         SqlQueryBuilder.Query query = builder.build();
         Intrinsics.checkExpressionValueIsNotNull(query, "query");
         // The mapped Single yields the Boolean that SyncPromptHandler receives.
         Single habitsExist = new ClubNameQuery(query).execute().map(CountExistsMapper.INSTANCE);
         Intrinsics.checkExpressionValueIsNotNull(habitsExist, "SelectDatabaseOperation(\u2026unt > 0\n                }");
         Subscription subscription = ViewUtils.subscribeSafely(ViewUtils.applySchedulers(ViewUtils.applySchedulers(habitsExist)), new SyncPromptHandler(this));
         // Kept in subscriptions so the query can be cancelled with the presenter's other work.
         subscriptions.add(subscription);
      } else {
         View view = this.view;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
         }
         view.showClubUnavailable();
      }
   }

   /**
    * Shows the prompt only when it was requested, has not been shown yet and the view is active.
    * Example: no habits while the view is inactive leaves shouldShowSyncPrompt true and
    * syncPromptShown false, so the next call with an active view shows it.
    */
   public final void maybeShowSyncPrompt() {
      if (shouldShowSyncPrompt && !syncPromptShown) {
         View view = this.view;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
         }
         if (view.isActive()) {
            View activeView = this.view;
            if (activeView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("view");
               throw null;
            }
            activeView.showSyncPrompt();
            syncPromptShown = true;
         }
      }
   }

   /**
    * The screen is tracked only while the view is active; analyticsInteractor is required only in
    * that case.
    */
   public void trackHomeScreen() {
      View view = this.view;
      if (view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("view");
         throw null;
      }
      if (view.isActive()) {
         AnalyticsTracker tracker = this.analyticsInteractor;
         if (tracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsInteractor");
            throw null;
         }
         tracker.trackScreen(ScreenName.HOME_MY_PLAN);
      }
   }

   /**
    * Callbacks the presenter and its handlers call on the screen; isActive gates the prompt, the
    * analytics calls and the habit reload.
    */
   public interface View {
      void showSyncPrompt();

      void showClubUnavailable();

      void hideRefreshing();

      boolean isActive();

      void hideLoading();

      void showLoading();
   }
}
