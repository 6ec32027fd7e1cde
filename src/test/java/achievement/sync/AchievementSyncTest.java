/*
 * Checks under Robolectric that the achievement sync worker stores the server's definitions and
 * the member's progress in the local database, and that the Me tab and the achievements screen
 * show them. The test opens home for a new member and seeds three definitions and two progress
 * records on the server. It runs the worker inline and counts the stored rows, then clicks through
 * the bottom navigation and a badge to the achievements screen. There it checks the shown texts
 * and every badge view.
 */
package achievement.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.access.AccessTest;
import app.home.HomeScreenTest;
import app.home.HomeServers;
import app.settings.App;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import velrato.android.features.achievements.domain.sync.AchievementSyncWorker;
import velrato.android.features.achievements.R;
import velrato.android.features.achievements.presentation.view.AchievementActivity;
import velrato.android.features.achievements.presentation.widget.AchievementBadge;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The achievement sync worker stores the achievement definitions and the member's instances from
 * the server; the achievements screen, opened by the Me tab's achievement badge, shows them, each with its badge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AchievementSyncTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void syncWorkerStoresTheAchievementsAndTheScreenShowsThem() throws Exception {
        HomeActivity home = HomeScreenTest.joinAndOpenHome("eve@example.org");
        ClubBackendServer server = servers.backend;
        // Definition 9 has true as its last argument and gets no progress; the checks below expect
        // it to stay off the screen.
        server.addAchievementDefinition(7, "first_workout", "First workout", "Log a workout", 10, "workouts", false);
        server.addAchievementDefinition(8, "ten_workouts", "Ten workouts", "Log ten workouts", 50, "workouts", false);
        server.addAchievementDefinition(9, "night_owl", "Night owl", "Work out after midnight", 20, "secret", true);
        // Definition 7 is recorded with true and definition 8 with false, so the badge checks
        // expect 7 as achieved and 8 as not.
        server.recordAchievementProgress(App.settings.getUserId(), 7, 1, true);
        server.recordAchievementProgress(App.settings.getUserId(), 8, 3, false);

        // With Runnable::run as the executor, work runs on the calling thread, so doWork can be
        // called directly and its result asserted.
        WorkerParameters parameters = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(),
                new AchievementSyncWorker(RuntimeEnvironment.getApplication(), parameters).doWork());
        // Two instances for the two progress records and three definitions. The earned row is
        // expected under definition_id 7000, not the server's 7.
        assertEquals(2, count("SELECT * FROM achievement_instance"));
        assertEquals(3, count("SELECT * FROM achievement_definition"));
        assertEquals(1, count("SELECT * FROM achievement_instance WHERE definition_id = 7000 AND completed = 1"));

        // the Me tab's achievements card shows the earned one, whose badge opens the screen
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        // Child 3 of the bottom navigation is taken as the Me tab. Waiting for the earned title
        // means its card has loaded before the badge is clicked.
        AccessTest.waitFor(() -> AppStartTest.visibleTexts(home.getWindow().getDecorView()).contains("First workout"));
        home.findViewById(R.id.achievement_card).findViewById(R.id.achievement_badge_1).performClick();
        // Robolectric only records the started intent, so the test builds the achievements
        // activity from it.
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity screen = Robolectric.buildActivity(AchievementActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();

        AccessTest.waitFor(() -> AppStartTest.visibleTexts(screen.getWindow().getDecorView()).contains("Ten workouts"));
        List<String> shown = AppStartTest.visibleTexts(screen.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("First workout"));
        assertTrue("a hidden achievement not earned stays hidden", !shown.contains("Night owl"));

        // each tile's badge: an earned one shows its picture, one not yet earned its progress ring
        List<AchievementBadge> badges = new ArrayList<>();
        // Only two badges, because the hidden definition that was not earned gets no tile.
        collectBadges(screen.getWindow().getDecorView(), badges);
        assertEquals(2, badges.size());
        for (AchievementBadge badge : badges) {
            boolean earned = badge.getAchievement().isAchieved();
            assertEquals(earned ? View.VISIBLE : View.INVISIBLE, badge.findViewById(R.id.thumb).getVisibility());
            assertEquals(earned ? View.INVISIBLE : View.VISIBLE, badge.findViewById(R.id.chart_progress).getVisibility());
            assertEquals(earned ? View.INVISIBLE : View.VISIBLE, badge.findViewById(R.id.percentage).getVisibility());
            if (!earned) {
                assertEquals("0", ((TextView) badge.findViewById(R.id.percentage)).getText().toString());
            }
        }
    }

    /**
     * Walks the view tree depth first and collects each AchievementBadge without looking inside
     * it.
     */
    private static void collectBadges(View view, List<AchievementBadge> badges) {
        if (view instanceof AchievementBadge) {
            badges.add((AchievementBadge) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectBadges(((ViewGroup) view).getChildAt(i), badges);
            }
        }
    }

    /**
     * Counts the query's rows; try-with-resources closes the cursor even if getCount throws.
     */
    private static int count(String sql) {
        try (Cursor cursor = Virtuagym.db.getReadableDatabase().rawQuery(sql, null)) {
            return cursor.getCount();
        }
    }
}
