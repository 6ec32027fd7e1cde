package pro.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.auth.ObservableProvider;
import app.di.providers.ContextModule;
import app.di.providers.DatabaseHolder;
import app.di.providers.NoOpModule;
import app.di.providers.SessionHolder;
import app.di.providers.StoreBundle;
import app.di.providers.scope.AppComponentImpl;
import app.remoteconfig.RemoteConfigManager;
import app.settings.Prefs;
import app.ui.extensions.ViewUtils;
import rx.Single;
import velrato.android.common.structure.presentation.screen.pro.features.view.ProFeaturesActivity;
import velrato.android.common.structure.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.resources.R;
import velrato.android.virtuagym.Virtuagym;

/**
 * The pro features screen shows the message it was opened with, hides the explore sections while
 * the remote config keeps the explore tab off, and goes on to the pricing screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProFeaturesScreenTest {

  @Before
  public void setUp() {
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
    Prefs.debugBuild = false;
  }

  @After
  public void tearDown() {
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.emptyMap());
  }

  @Test
  public void showsTheMessageAndGoesOnToPricing() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProFeaturesActivity.class);
    intent.putExtra(ProFeaturesActivity.Companion.getKEY_PRO_MESSAGE(), R.string.app_food);
    ActivityController<ProFeaturesActivity> controller =
        Robolectric.buildActivity(ProFeaturesActivity.class, intent).setup();
    ProFeaturesActivity activity = controller.get();

    TextView summary = activity.findViewById(R.id.pro_summary);
    assertEquals(activity.getString(R.string.app_food), summary.getText().toString());
    // Nothing is fetched and no default turns the explore tab on: its sections are gone.
    assertEquals(View.GONE, activity.findViewById(R.id.video_holder).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.mindvibe_holder).getVisibility());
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
