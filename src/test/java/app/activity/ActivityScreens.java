package app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.home.HomeScreenTest;
import app.start.AppStartTest;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.domain.sync.worker.FitnessFullSyncWorker;
import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/** The activity screens' tests start here: a member signs up, the full sync brings the definitions, home is shown. */
public final class ActivityScreens {

    private ActivityScreens() {
    }

    /** An addable library definition as the server sends it. */
    public static JSONObject definition(long id, String name, int type, String equipment, String equipmentKeys,
            String muscleKeys) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("type", type).put("addable", 1)
                .put("searchfield", name.toLowerCase()).put("equipment", equipment).put("equipment_keys",
                        equipmentKeys == null ? null : new org.json.JSONArray(equipmentKeys.split(",")))
                .put("primary_muscle_groups_keys", new org.json.JSONArray().put(muscleKeys))
                .put("primary_muscle_groups", muscleKeys);
    }

    /** Signs up on the app's access screen, runs the full sync (the definitions come down) and shows home. */
    public static HomeActivity signUpAndSync(String email) throws Exception {
        AppStartTest.useOwnWorkManager();
        Activity access = AppStartTest.start();
        ((EditText) access.findViewById(R.id.email_edit_text)).setText(email);
        ((EditText) access.findViewById(R.id.password_edit_text)).setText("secret-9");
        access.findViewById(R.id.sign_up_button).performClick();
        AccessTest.waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        Intent homeIntent = shadowOf(access).getNextStartedActivity();
        // the login sync that the sign-up starts ends before the full sync runs; later work goes to the test run's WorkManager
        AppStartTest.waitForSyncs();
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        new FitnessFullSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork();
        return Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
    }

    /** Opens the explore tab and taps the activity on its activities card: the detail screen it opens. */
    public static ActivityDetailActivity openFromExploreCard(HomeActivity home, String name) throws Exception {
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        AccessTest.waitFor(() -> home.findViewById(R.id.activities) != null
                && HomeScreenTest.clickable(home.findViewById(R.id.activities), name) != null);
        HomeScreenTest.clickable(home.findViewById(R.id.activities), name).performClick();
        return next(home, ActivityDetailActivity.class);
    }

    /** Builds the screen the activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts the screen shows now (laid out as on a phone). */
    public static String shownText(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return String.join("\n", AppStartTest.visibleTexts(root));
    }
}
