package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.UUID;

import app.access.AccessTest;
import app.settings.App;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import velrato.android.features.achievements.domain.sync.AchievementSyncWorker;
import velrato.android.features.achievements.presentation.view.AchievementActivity;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The Me tab's achievements card shows an achievement the member earned since the achievements
 * were last visited on its own, marks it seen, and opens it when tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AchievementCardTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void theMeTabShowsANewAchievementAndOpensIt() throws Exception {
        HomeActivity home = HomeScreenTest.joinAndOpenHome("amy@example.org");
        // The achievements sync for a club member whose club has the activity calendar (as the club's data stores it).
        App.settings.preferences.edit().putStringSet("club_features_enabled_by_any_club",
                Collections.singleton("enable_activity_calendar")).commit();
        servers.backend.addAchievementDefinition(7, "first_workout", "First workout", "Log a workout", 10, "workouts", false);
        servers.backend.recordAchievementProgress(App.settings.getUserId(), 7, 1, true);
        assertEquals(ListenableWorker.Result.success(), new AchievementSyncWorker(RuntimeEnvironment.getApplication(),
                new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null)).doWork());

        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < tabs.getItemsCount(); i++) {
            if (home.getString(R.string.home_tab_me).equals(tabs.getItem(i).getTitle(home))) {
                tabs.getChildAt(i).performClick();
            }
        }
        AccessTest.waitFor(() -> HomeScreenTest.texts(home).contains("First workout"));
        assertTrue(HomeScreenTest.texts(home).contains(home.getString(R.string.achievements_title)));
        AccessTest.waitFor(() -> android.database.DatabaseUtils.longForQuery(Virtuagym.db.getReadableDatabase(),
                "SELECT dirty FROM achievement_instance WHERE definition_id = 7000", null) == 1);

        home.findViewById(R.id.achievement_card).findViewById(R.id.achievement_badge_1).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AchievementActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7L, opened.getLongExtra("extra_achievement_id", 0));
    }
}
