package pro.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.home.ExploreProCardsTest;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.remoteconfig.RemoteConfigManager;
import app.settings.Prefs;
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity;
import velrato.android.common.structure.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.resources.R;

/**
 * The pro features screen, opened by the explore tab's pro card, shows the card's message and the explore sections, and
 * goes on to the pricing screen; the explore tab follows the remote config or a debug build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ProFeaturesScreenTest {

  @Rule
  public final HomeServers servers = new HomeServers();

  @After
  public void tearDown() {
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
  }

  @Test
  public void showsTheMessageAndGoesOnToPricing() throws Exception {
    // The explore tab's pro card that opens the page (ExploreProCardsTest).
    ProFeaturesActivity activity = ExploreProCardsTest.openProFeatures(HomeScreenTest.joinAndOpenHome("pia@example.org"));

    TextView summary = activity.findViewById(R.id.pro_summary);
    assertEquals(activity.getString(R.string.become_pro_message_mindvibe), summary.getText().toString());
    // The explore tab that the card is on is on (the stand-in's debug build): its sections show.
    assertEquals(View.VISIBLE, activity.findViewById(R.id.video_holder).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.mindvibe_holder).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.pro_features_holder).getVisibility());

    activity.findViewById(R.id.action_button).performClick();
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(ProPricingActivity.class.getName(), started.intent.getComponent().getClassName());

    // Coming back from a purchase closes the screen.
    assertFalse(activity.isFinishing());
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void exploreTabFollowsTheRemoteValueOrADebugBuild() {
    Prefs.debugBuild = false; // the rule's stand-in set a debug build
    assertFalse(new RemoteConfigManager().isExploreTabEnabled());

    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("show_explore_tab", 1L));
    assertTrue(new RemoteConfigManager().isExploreTabEnabled());
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("show_explore_tab", 2L));
    assertFalse(new RemoteConfigManager().isExploreTabEnabled());

    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
    Prefs.debugBuild = true;
    assertTrue(new RemoteConfigManager().isExploreTabEnabled());
    Prefs.debugBuild = false;
  }
}
