package app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.coach.access.CoachingAccessActivity;
import app.settings.App;
import app.settings.Prefs;
import backend.ClubBackendServer;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.access.cma.view.CmaAccessActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the Application, then the launcher activity, then each activity
 * that the shown one starts. Writes what the last screen shows to target/start-screen.png and
 * prints the texts visible on it. The README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

  public static Activity start() throws Exception {
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
    assertFalse("the manifest declares a launcher activity", launchers.isEmpty());
    launch.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
    Activity shown = open(launch);
    for (int step = 0; step < 10; step++) {
      Intent next = shadowOf(shown).getNextStartedActivity();
      if (next == null) {
        break;
      }
      shown = open(next);
    }
    ShadowLooper.idleMainLooper();
    if (shown.findViewById(R.id.sign_up_button) != null) {
      // The access screen seeds the bundled definitions on a background thread: let it finish.
      app.access.AccessTest.waitFor(() -> app.db.lorvatra.SyncStatusHelper.getLastSyncTimestamp(app.sync.ActivityCountType.PLAN_DEFINITION).getMillis() > 0);
    }
    return shown;
  }

  @SuppressWarnings("unchecked")
  private static Activity open(Intent intent) throws Exception {
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** Taps the item with the title in the home screen's title-bar menu, and opens the screen it starts. */
  public static Activity openFromHomeMenu(Activity home, int title) throws Exception {
    ShadowLooper.idleMainLooper();
    assertTrue("the title bar offers " + home.getString(title), tapMenuItem(home.getWindow().getDecorView(), home.getString(title)));
    return open(shadowOf(home).getNextStartedActivity());
  }

  /** Taps the item with the title in the menu of a title bar under the view that shows on the screen (a tab may show its own). */
  private static boolean tapMenuItem(View view, String title) {
    if (view instanceof androidx.appcompat.widget.Toolbar && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())) {
      android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) view).getMenu();
      for (int i = 0; i < menu.size(); i++) {
        if (title.contentEquals(menu.getItem(i).getTitle()) && menu.getItem(i).isVisible()) {
          return menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
        }
      }
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      if (tapMenuItem(((ViewGroup) view).getChildAt(i), title)) {
        return true;
      }
    }
    return false;
  }

  /** The texts that an activity shows, a line each. */
  public static String visibleText(Activity activity) {
    return String.join("\n", visibleTexts(activity.getWindow().getDecorView()));
  }

  public static List<String> visibleTexts(View view) {
    List<String> texts = new ArrayList<>();
    if (view.getVisibility() != View.VISIBLE) {
      return texts;
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
      if (shown != null && shown.length() > 0) {
        texts.add(shown.toString());
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        texts.addAll(visibleTexts(group.getChildAt(i)));
      }
    }
    return texts;
  }

  public static File screenshot(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target", name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /**
   * Starts the backend stand-in on this machine and points the app's test-server settings at it.
   */
  public static ClubBackendServer startBackend() throws Exception {
    waitForSyncs();
    ClubBackendServer server = new ClubBackendServer();
    Prefs.debugBuild = true;
    App.settings.preferences.edit().putBoolean("dev.usetest", true)
        .putString("dev.test_server_id", String.valueOf(server.getPort())).commit();
    return server;
  }

  /**
   * Gives this test a WorkManager of its own that runs the work it is handed. The one WorkManager of
   * the test run keeps the first test's application, whose process check fails under Robolectric
   * once that test has ended, so it leaves later work queued. Undo with
   * {@code WorkManagerImpl.setDelegate(null)}.
   */
  public static void useOwnWorkManager() {
    androidx.work.Configuration configuration = new androidx.work.Configuration.Builder().build();
    androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(RuntimeEnvironment.getApplication(),
        configuration, new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
  }

  /**
   * Waits until the syncs that screens started have ended: WorkManager runs them on its own threads
   * and keeps running them after the test that started them. A queued sync that has not run within
   * ten seconds is left queued (some never start under Robolectric); a running one is awaited.
   */
  public static void waitForSyncs() throws Exception {
    androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication());
    for (int i = 0; i < 400 && !syncsFinished(workManager); i++) {
      Thread.sleep(25);
      ShadowLooper.idleMainLooper();
    }
    for (int i = 0; i < 2400 && syncRunning(); i++) {
      Thread.sleep(25);
      ShadowLooper.idleMainLooper();
    }
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (syncRunning(thread)) {
        stuckSyncs.add(thread);
      }
    }
  }

  /**
   * Sync threads still running after a whole wait: they are stuck for good (e.g. a preferences commit
   * waiting for the write of a test that has ended), so later waits don't wait for them again.
   */
  private static final java.util.Set<Thread> stuckSyncs = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

  /**
   * Whether a sync still runs on another thread: a worker replaced by a newer one counts as finished
   * for WorkManager while its thread runs on, and a sync of an earlier test writes to the database
   * of the app that is running now.
   */
  private static boolean syncRunning() {
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (syncRunning(thread)) {
        return true;
      }
    }
    return false;
  }

  private static boolean syncRunning(Thread thread) {
    if (thread == Thread.currentThread() || stuckSyncs.contains(thread)) {
      return false;
    }
    for (StackTraceElement frame : thread.getStackTrace()) {
      if (frame.getClassName().contains(".sync.") || frame.getClassName().endsWith("SyncWorker")) {
        return true;
      }
    }
    return false;
  }

  /** Whether no sync is queued or running (a finished sync may have queued the next one). */
  private static boolean syncsFinished(androidx.work.WorkManager workManager) throws Exception {
    for (app.sync.worker.SyncType type : app.sync.worker.SyncType.values()) {
      for (androidx.work.WorkInfo info : workManager.getWorkInfosForUniqueWork(type.getType().getName()).get()) {
        if (!info.getState().isFinished()) {
          return false;
        }
      }
    }
    return true;
  }

  @Test
  public void startsTheApp() throws Exception {
    ClubBackendServer server = startBackend();
    Activity shown = start();
    assertNotNull(shown);
    // The coaching build (mvn -Pcoach) opens the coaching access screen.
    boolean coach = shown.getResources().getBoolean(R.bool.has_coaching_features);
    assertEquals("with no session the app opens the access screen", coach ? CoachingAccessActivity.class : CmaAccessActivity.class, shown.getClass());
    File png = screenshot(shown, "start-screen.png");
    System.out.println("Screen: " + shown.getClass().getName());
    System.out.println("Picture: " + png.getAbsolutePath());
    List<String> texts = visibleTexts(shown.getWindow().getDecorView());
    for (String text : texts) {
      System.out.println("Text: " + text);
    }
    assertTrue("the access screen shows its log-in form", coach || texts.containsAll(java.util.Arrays.asList(shown.getString(R.string.access_email_hint),
        shown.getString(R.string.access_password_hint), shown.getString(R.string.access_log_in))));
    assertTrue("the coaching access screen shows its first front page, log-in and sign-up", !coach || texts.containsAll(java.util.Arrays.asList(
        shown.getResources().getStringArray(R.array.coach_frontpage_titles)[0], shown.getString(R.string.access_log_in), shown.getString(R.string.access_sign_up))));
    server.stop();
  }
}
