package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.auth.ObservableProvider;
import app.di.providers.ContextModule;
import app.di.providers.DatabaseHolder;
import app.di.providers.NoOpModule;
import app.di.providers.SessionHolder;
import app.di.providers.StoreBundle;
import app.di.providers.scope.AppComponentImpl;
import rx.Single;
import app.classes.web.ClassesWebFragment;
import app.club.storage.ClubTable;
import app.res.ids.ViewIds;
import app.settings.App;
import app.units.Timestamp;
import java.net.URLDecoder;
import java.util.Calendar;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import app.ui.extensions.ViewUtils;
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebView;
import velrato.android.virtuagym.structure.presentation.screen.webpage.video.VideoEnabledWebView;
import velrato.android.virtuagym.structure.presentation.screen.webpage.video.VideoWebPageActivity;
import velrato.android.virtuagym.structure.presentation.screen.youtube.YoutubeVideoActivity;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;

/**
 * The in-app web page opens on the page and title it was given, and finishes with a result when
 * the page reports success; the YouTube screen plays the video it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageScreensTest {

  @Before
  public void setUp() {
    // The screens build their components on the app's component, as the running app has it.
    // Its context module hands out the session handler (here one that ends no session).
    Context context = RuntimeEnvironment.getApplication();
    ContextModule module = new ContextModule(context) {
      @Override
      public ObservableProvider getSessionHandler() {
        return () -> Single.just(Boolean.TRUE);
      }
    };
    StoreBundle colors = new StoreBundle(() -> Color.BLUE, () -> Color.BLUE, () -> Color.BLUE);
    ViewUtils.setAppComponent(new AppComponentImpl(module, colors, new NoOpModule(),
        new DatabaseHolder(Virtuagym.db.getWritableDatabase()), new SessionHolder(), null));
  }

  @Test
  public void webPageShowsItsPageAndTitle() {
    Intent intent = WebPageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
        "https://club.example/info?in_app=1", "Club info", true, true, false);
    WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();

    Toolbar toolbar = activity.findViewById(ViewIds.toolbar);
    assertEquals("Club info", toolbar.getTitle().toString());
    InAppWebView webView = activity.findViewById(ViewIds.in_app_web_view);
    assertEquals(View.VISIBLE, webView.getVisibility());
    assertEquals("https://club.example/info?in_app=1", shadowOf(webView).getLastLoadedUrl());
    assertEquals("https://club.example/info?in_app=1", activity.presenter.getUrl());
  }

  @Test
  public void successLinkFinishesWithResult() {
    Intent intent = WebPageActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
        "https://club.example/pay", "Pay", true, true, true);
    ActivityController<WebPageActivity> controller = Robolectric.buildActivity(WebPageActivity.class, intent).setup();
    WebPageActivity activity = controller.get();
    InAppWebView webView = activity.findViewById(ViewIds.in_app_web_view);

    // A link to another site goes outside the app; the success link closes the page with a result.
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://elsewhere.example/x"));
    assertFalse(activity.isFinishing());
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "myapp://success"));
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
  }

  @Test
  public void youtubeScreenLoadsTheVideo() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeVideoActivity.class);
    intent.putExtra(YoutubeVideoActivity.EXTRA_VIDEO_ID, "abc123");
    YoutubeVideoActivity activity = Robolectric.buildActivity(YoutubeVideoActivity.class, intent).setup().get();

    YoutubeVideoView video = activity.findViewById(ViewIds.video);
    assertEquals("abc123", video.getVideoId());
  }

  @Test
  public void webScheduleOpensTheClubsClassesOnTheWeekAsked() throws Exception {
    // The user's primary club, stored as the club sync stores it.
    ContentValues club = new ContentValues();
    club.put(ClubTable.idColumn, 5L);
    club.put(ClubTable.nameColumn, "Downtown");
    club.put(ClubTable.domainColumn, "downtown.fitclub.example");
    Virtuagym.db.getWritableDatabase().insert(ClubTable.tableName, null, club);
    App.prefs.preferences.edit().putLong("profile.primary_club", 5L).commit();

    Calendar day = Calendar.getInstance();
    day.clear();
    day.set(2024, Calendar.MARCH, 5, 12, 0);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleWebviewActivity.class);
    intent.putExtra("extra_schedule_id", "7");
    intent.putExtra("extra_schedule_open_on_date", Timestamp.Companion.fromMillis(day.getTimeInMillis()));
    ScheduleWebviewActivity activity = Robolectric.buildActivity(ScheduleWebviewActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();

    ClassesWebFragment fragment = (ClassesWebFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.content);
    String page = URLDecoder.decode(shadowOf(fragment.webView).getLastLoadedUrl(), "UTF-8");
    assertTrue(page, page.contains("/classes/week/2024-03-05?in_app=1&pref_club=5&single_club=1&event_type=7"));
  }

  @Test
  public void videoPageLoadsItsPageUnderItsTitle() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoWebPageActivity.class);
    intent.putExtra(VideoWebPageActivity.urlExtraKey, "https://videos.example/yoga");
    intent.putExtra(VideoWebPageActivity.titleExtraKey, "Yoga");
    VideoWebPageActivity activity = Robolectric.buildActivity(VideoWebPageActivity.class, intent).setup().get();

    assertEquals("Yoga", activity.getSupportActionBar().getTitle().toString());
    VideoEnabledWebView webView = activity.findViewById(ViewIds.webView);
    assertEquals("https://videos.example/yoga", shadowOf(webView).getLastLoadedUrl());
    assertFalse(webView.isVideoFullscreen());
  }
}
