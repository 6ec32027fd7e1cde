package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import org.json.JSONArray;
import org.json.JSONObject;

import app.auth.ObservableProvider;
import app.di.providers.ContextModule;
import app.di.providers.DatabaseHolder;
import app.di.providers.NoOpModule;
import app.di.providers.SessionHolder;
import app.di.providers.StoreBundle;
import app.di.providers.scope.AppComponentImpl;
import rx.Single;
import app.classes.web.ClassesWebFragment;
import app.access.AccessTest;
import app.group.GroupTestSetUp;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import backend.AccountRoutes;
import backend.HomeRoutes;
import backend.SocialRoutes;
import app.res.ids.ViewIds;
import java.net.URLDecoder;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.presentation.screen.group.detail.view.GroupDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.group.overview.view.GroupOverviewActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.schedule.webview.ScheduleWebviewActivity;
import app.ui.extensions.ViewUtils;
import velrato.android.common.structure.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.common.structure.presentation.widget.inappwebview.InAppWebView;
import velrato.android.virtuagym.structure.presentation.screen.webpage.video.VideoEnabledWebView;
import velrato.android.virtuagym.structure.presentation.screen.webpage.video.VideoWebPageActivity;
import velrato.android.virtuagym.structure.presentation.screen.youtube.YoutubeVideoActivity;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;

/**
 * The web screens, each opened by the tap that opens it in the app: a club tile's in-app web page opens on its page and
 * title, a group message's YouTube thumbnail plays its video, a schedule link of a member who works at a club opens the
 * web schedule, and a meditation video link its video page; a web page that sends other sites' links to the browser
 * finishes with a result when the page reports success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WebPageScreensTest {

  @Rule
  public final HomeServers servers = new HomeServers();

  /** A club member's tile on the club tab (the club's custom home screen) with this label and link, tapped: the intent it starts. */
  private Intent tapClubTile(String email, String label, String link) throws Exception {
    HomeRoutes.of(servers.backend).setClubAppSettings(HomeScreenTest.CLUB_ID,
        new JSONObject().put("items_per_row", 2).put("horizontal_text_alignment", "left").put("shape", "square")
            .put("header_background_type", "color").put("background_color", "FFFFFF"),
        new JSONArray().put(HomeScreenTest.item(1, "Club", "fitapp://app.fitapp.example/fitness/home", 1))
            .put(HomeScreenTest.item(2, label, link, 2)));
    AccountRoutes.of(servers.backend).addClub(HomeScreenTest.CLUB_ID,
        new JSONObject().put("name", "Harbour Gym").put("domain", "harbour.fitclub.example")
            .put("features", HomeServers.switches().put("enable_custom_homescreen", true)));
    HomeActivity home = HomeScreenTest.joinAndOpenHome(email);
    HomeScreenTest.row(home, label).performClick();
    AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
    return shadowOf(home).getNextStartedActivity();
  }

  /** The app's component as the screens built from a hand-made intent need it. */
  private static void useTestComponent() {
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
  public void webPageShowsItsPageAndTitle() throws Exception {
    Intent intent = tapClubTile("ivy@example.org", "Club info", "https://club.example/info?in_app=1");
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
  public void aPageWhoseLinkHoldsAPercentSignOpens() throws Exception {
    Intent intent = tapClubTile("ivy@example.org", "Club offers", "https://club.example/offers?in_app=1&off=20%");
    WebPageActivity activity = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();

    InAppWebView webView = activity.findViewById(ViewIds.in_app_web_view);
    assertEquals("https://club.example/offers?in_app=1&off=20%", shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void successLinkFinishesWithResult() {
    // No screen of the app opens a web page that sends other sites' links to the browser: built from its intent.
    useTestComponent();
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
  public void youtubeScreenLoadsTheVideo() throws Exception {
    // A group message's YouTube thumbnail on the group's detail (StreamingVideoTest).
    GroupTestSetUp setUp = new GroupTestSetUp();
    try {
      int runners = setUp.server.addGroup("Evening runners", "gus@example.org", "bob@example.org");
      SocialRoutes.of(setUp.server).addGroupMessage(runners, "bob@example.org", "My cool-down").put("youtube_video_id", "abc123");
      GroupOverviewActivity overview = setUp.openGroupOverview();
      AccessTest.waitFor(() -> HomeScreenTest.clickable(overview.findViewById(ViewIds.list), "Evening runners") != null);
      HomeScreenTest.clickable(overview.findViewById(ViewIds.list), "Evening runners").performClick();
      GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class, shadowOf(overview).getNextStartedActivity()).setup().get();
      AccessTest.waitFor(() -> detail.findViewById(ViewIds.video_thumbnail) != null && detail.findViewById(ViewIds.video_thumbnail).isShown());
      detail.findViewById(ViewIds.video_thumbnail).performClick();
      YoutubeVideoActivity activity = Robolectric.buildActivity(YoutubeVideoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();

      YoutubeVideoView video = activity.findViewById(ViewIds.video);
      assertEquals("abc123", video.getVideoId());
    } finally {
      setUp.stop();
    }
  }

  @Test
  public void webScheduleOpensTheClubsClassesOnTheWeekAsked() throws Exception {
    // A club member who also works at another club gets the web schedule from a schedule link.
    servers.backend.addAccount("emil@example.org", "secret-1", "Emil Ek");
    servers.backend.findAccount("emil@example.org").put("primary_club", HomeScreenTest.CLUB_ID).put("coach_clubs", new JSONArray().put(5L));
    Intent intent = tapClubTile("emil@example.org", "Spinning classes", "fitapp://app.fitapp.example/fitness/club/schedule?schedule_id=7");
    ScheduleWebviewActivity activity = Robolectric.buildActivity(ScheduleWebviewActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();

    ClassesWebFragment fragment = (ClassesWebFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.content);
    String page = URLDecoder.decode(shadowOf(fragment.webView).getLastLoadedUrl(), "UTF-8");
    assertTrue(page, page.contains("/classes/week/" + java.time.LocalDate.now() + "?in_app=1&pref_club=" + HomeScreenTest.CLUB_ID
        + "&single_club=1&event_type=7"));
  }

  @Test
  public void videoPageLoadsItsPageUnderItsTitle() throws Exception {
    // A tile with a meditation video link opens it in a browser tab, or where no app shows the tab (a device
    // without a browser) as a video page under the video service's name.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    Intent intent = tapClubTile("vic@example.org", "Yoga", "https://www.mindvibe.net/yoga");
    VideoWebPageActivity activity = Robolectric.buildActivity(VideoWebPageActivity.class, intent).setup().get();

    assertEquals("Mindvibe", activity.getSupportActionBar().getTitle().toString());
    VideoEnabledWebView webView = activity.findViewById(ViewIds.webView);
    assertEquals("https://www.mindvibe.net/yoga", shadowOf(webView).getLastLoadedUrl());
    assertFalse(webView.isVideoFullscreen());
  }
}
