/*
 * A single end-to-end test of the Me tab's achievements card. After joining, it puts one earned
 * and one unfinished achievement on the backend and runs Sync now from Settings under the test's
 * own WorkManager. It then opens the Me tab, checks that only the earned achievement shows and
 * that its local row gets flagged, and taps the badge to check that AchievementActivity opens with
 * the achievement's id.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.access.AccessTest;
import app.settings.App;
import app.start.AppStartTest;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import velrato.android.features.achievements.presentation.view.AchievementActivity;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;

/**
 * The Me tab's achievements card shows an achievement the member earned (which the full sync,
 * Settings' Sync now, brought) on its own, marks it seen, and opens it when tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AchievementCardTest {

    @Rule
    public final HomeServers servers = new HomeServers();

    @Test
    public void theFullSyncBringsAnEarnedAchievementToTheMeTabWhichOpensIt() throws Exception {
        HomeActivity home = HomeScreenTest.joinAndOpenHome("amy@example.org");
        // one achievement earned, one in progress; the joined club has the activity calendar (HomeServers' switches)
        servers.backend.addAchievementDefinition(7, "first_workout", "First workout", "Log a workout", 10, "workouts", false);
        servers.backend.addAchievementDefinition(8, "ten_workouts", "Ten workouts", "Log ten workouts", 50, "workouts", false);
        // Definition 7 is recorded as completed with progress 1, and definition 8 only reaches 3
        // without completing, so only "First workout" may show.
        servers.backend.recordAchievementProgress(App.settings.getUserId(), 7, 1, true);
        servers.backend.recordAchievementProgress(App.settings.getUserId(), 8, 3, false);
        AppStartTest.useOwnWorkManager();
        try {
            Activity settings = AppStartTest.openFromHomeMenu(home, R.string.settings);
            settings.findViewById(R.id.sync_settings).performClick();
            // The sync button is enabled again only when the sync is over, so this waits for the
            // whole run.
            AccessTest.waitFor(() -> settings.findViewById(R.id.sync_settings).isEnabled());
            settings.finish();
        } finally {
            // Clearing the delegate in finally gives the next test the default WorkManager, even
            // if the sync steps throw.
            androidx.work.impl.WorkManagerImpl.setDelegate(null);
        }

        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        // The Me tab is found by its title rather than a fixed position.
        for (int i = 0; i < tabs.getItemsCount(); i++) {
            if (home.getString(R.string.home_tab_me).equals(tabs.getItem(i).getTitle(home))) {
                tabs.getChildAt(i).performClick();
            }
        }
        AccessTest.waitFor(() -> HomeScreenTest.texts(home).contains("First workout"));
        assertFalse(HomeScreenTest.texts(home).contains("Ten workouts"));
        assertTrue(HomeScreenTest.texts(home).contains(home.getString(R.string.achievements_title)));
        // Polls until the local row for the earned achievement has its dirty flag set to 1 once
        // the card has shown it.
        AccessTest.waitFor(() -> android.database.DatabaseUtils.longForQuery(Virtuagym.db.getReadableDatabase(),
                "SELECT dirty FROM achievement_instance WHERE definition_id = 7000", null) == 1);

        home.findViewById(R.id.achievement_card).findViewById(R.id.achievement_badge_1).performClick();
        AccessTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(AchievementActivity.class.getName(), opened.getComponent().getClassName());
        // 0 is only the fallback, so the intent has to carry id 7, the earned definition's id.
        assertEquals(7L, opened.getLongExtra("extra_achievement_id", 0));
    }
}
