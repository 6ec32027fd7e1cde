package app.onboarding.intake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.android.material.slider.Slider;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

import androidx.appcompat.widget.Toolbar;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.access.AccessTest;
import app.settings.App;
import app.start.AppStartTest;
import app.units.LengthUnit;
import backend.AccountRoutes;
import backend.ClubBackendServer;
import app.model.Gender;
import user.profile.UserProfile;
import k.a.d.d.b.l.goal.DefaultGoal;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.access.cma.view.CmaAccessActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.loading.view.LoadingIntakeActivity;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.pro.view.ProIntakeActivity;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.view.AccountSettingsActivity;

/**
 * A sign-up opens the intake, which stores each step's answer; its loading screen syncs them to the
 * member's account (a unit was changed) and the pro intake then ends on the home screen; the account
 * brings them back at the next log-in. With no unit changed, the sync as the member leaves the home sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class IntakeTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    @Test
    public void eachStepStoresTheAnswerAndTheLoadingScreenSendsThemToTheAccount() throws Exception {
        FitnessIntakeActivity intake = signUpToIntake("nina@example.org", "secret-21");

        answer(intake, () -> {
            EditText cm = intake.findViewById(R.id.cm_input);
            cm.setText("320");
            assertEquals("the centimetres are capped at 250", "250", cm.getText().toString());
            // The member measures in feet and inches, not the account's centimetres: the loading screen syncs the change.
            intake.findViewById(R.id.height_imperial_chip).performClick();
            ((EditText) intake.findViewById(R.id.feet_input)).setText("5");
            ((EditText) intake.findViewById(R.id.inch_input)).setText("11");
        });

        UserProfile profile = new UserProfile();
        assertEquals("Nina", profile.getFirstName());
        assertEquals(Gender.FEMALE, profile.getGender());
        assertEquals(1990, profile.getBirthDate().toCalendar(profile.getBirthDate()).get(Calendar.YEAR));
        assertEquals(71, (int) profile.getHeightWithUnit().getValue());
        assertEquals(LengthUnit.INCH, profile.getHeightWithUnit().getUnit());
        assertEquals(72.5f, profile.getWeight().getValue(), 0.01f);
        assertEquals(2, App.settings.getInt("intake_selected_level", 0));
        assertEquals(DefaultGoal.LOSE_WEIGHT.id, App.settings.preferences.getLong("intake_selected_goal", -1L));
        LoadingIntakeActivity loadingScreen = load(intake);
        // The full sync sent the answers to the member's account, and the member stays signed in with them.
        JSONObject account = AccountRoutes.of(server).findUser("nina@example.org");
        assertEquals("Nina", account.getString("first_name"));
        assertEquals("f", account.getString("gender"));
        assertEquals("1990-05-12", account.getString("birthday"));
        assertEquals(180, account.getInt("height"));
        assertEquals("imperial", account.getString("unit_system"));
        assertEquals(72.5, account.getDouble("weight"), 0.01);
        assertTrue(App.settings.isLoggedIn());
        assertEquals("Nina", new UserProfile().getFirstName());
        Intent home = closeProIntake(loadingScreen);
        assertFalse(new UserProfile().isPro());

        // Log out in the settings and in again: the account settings show the answers once more.
        Activity settings = openSettings(home);
        settings.findViewById(R.id.logout_settings).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        waitWhileClockMoves(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Activity access = Robolectric.buildActivity(CmaAccessActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals("", new UserProfile().getFirstName());
        ((EditText) access.findViewById(R.id.email_edit_text)).setText("nina@example.org");
        ((EditText) access.findViewById(R.id.password_edit_text)).setText("secret-21");
        access.findViewById(R.id.sign_in_button).performClick();
        waitWhileClockMoves(() -> shadowOf(access).peekNextStartedActivity() != null);
        Activity settingsAgain = openSettings(shadowOf(access).getNextStartedActivity());
        settingsAgain.findViewById(R.id.account_settings).performClick();
        String shown = AppStartTest.visibleText(Robolectric.buildActivity(AccountSettingsActivity.class,
                shadowOf(settingsAgain).getNextStartedActivity()).setup().get());
        for (String answer : new String[]{"Nina", intake.getString(Gender.FEMALE.getNameResId()), "1990", "5' 11\"", "72.5"}) {
            assertTrue(answer + " in " + shown, shown.contains(answer));
        }
    }

    @Test
    public void withTheAccountsUnitsTheAnswersGoOnceTheMemberLeavesTheHome() throws Exception {
        FitnessIntakeActivity intake = signUpToIntake("linnea@example.org", "secret-22");
        answer(intake, () -> ((EditText) intake.findViewById(R.id.cm_input)).setText("174"));
        Intent home = closeProIntake(load(intake));
        // No unit changed, so the loading screen synced nothing; opening the settings leaves the home,
        // whose sync to the background sends the answers.
        assertEquals("", AccountRoutes.of(server).findUser("linnea@example.org").optString("first_name"));
        openSettings(home);
        JSONObject account = AccountRoutes.of(server).findUser("linnea@example.org");
        assertEquals("Nina", account.getString("first_name"));
        assertEquals(174, account.getInt("height"));
        assertEquals(72.5, account.getDouble("weight"), 0.01);
    }

    /** Signs up on the stand-in, with the syncs on a WorkManager of this test's own, and is on the intake's first step. */
    private FitnessIntakeActivity signUpToIntake(String email, String password) throws Exception {
        server = AppStartTest.startBackend();
        AppStartTest.useOwnWorkManager();
        FitnessIntakeActivity intake = AccessTest.signUpToIntake(email, password);
        // The login sync that the sign-up started stores the new account while the first step shows.
        AppStartTest.waitForSyncs();
        idle();
        return intake;
    }

    /** Answers each step of the intake, the height as the given action enters it. */
    private static void answer(FitnessIntakeActivity intake, Runnable height) {
        ((EditText) intake.findViewById(R.id.name)).setText("Nina");
        next(intake);
        intake.findViewById(R.id.option_gender_female).performClick();
        next(intake);
        ((DatePicker) intake.findViewById(R.id.date_picker_spinner)).updateDate(1990, Calendar.MAY, 12);
        next(intake);
        height.run();
        next(intake);
        ((EditText) intake.findViewById(R.id.weight_input)).setText("72.5");
        next(intake);
        // The goal step: the first goal is taken.
        ((RecyclerView) intake.findViewById(R.id.list)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.option).performClick();
        next(intake);
        ((Slider) intake.findViewById(R.id.level_slider)).setValue(2f);
        next(intake);
        // The Google Fit step (the club offers it): left off.
        next(intake);
    }

    /**
     * The intake's last step opens the loading screen, whose subtitles run until its sync (if any) is
     * over. Its loaders turn without end: frames then come only as the clock is moved on.
     */
    public static LoadingIntakeActivity load(FitnessIntakeActivity intake) throws InterruptedException {
        Intent loading = shadowOf(intake).getNextStartedActivity();
        assertEquals(LoadingIntakeActivity.class.getName(), loading.getComponent().getClassName());
        assertTrue(intake.isFinishing());
        ShadowChoreographer.setPaused(true);
        LoadingIntakeActivity loadingScreen = Robolectric.buildActivity(LoadingIntakeActivity.class, loading).create().get();
        waitWhileClockMoves(() -> shadowOf(loadingScreen).peekNextStartedActivity() != null);
        return loadingScreen;
    }

    /**
     * A member without club or pro then gets the pro intake (the store answers nothing here, so no
     * price and no purchase), whose close goes home.
     */
    private static Intent closeProIntake(LoadingIntakeActivity loadingScreen) {
        Intent pro = shadowOf(loadingScreen).getNextStartedActivity();
        assertEquals(ProIntakeActivity.class.getName(), pro.getComponent().getClassName());
        ProIntakeActivity proIntake = Robolectric.buildActivity(ProIntakeActivity.class, pro).setup().get();
        proIntake.findViewById(R.id.clear_button).performClick();
        Intent home = shadowOf(proIntake).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        return home;
    }

    /** The home screen, once the syncs it and the log-in started are over, and the settings from its menu, which the home pauses under. */
    private static Activity openSettings(Intent home) throws Exception {
        org.robolectric.android.controller.ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class, home).setup();
        AppStartTest.waitForSyncs();
        waitWhileClockMoves(() -> ((Toolbar) homeScreen.get().findViewById(R.id.toolbar)).getMenu().size() > 0);
        Activity settings = AppStartTest.openFromHomeMenu(homeScreen.get(), R.string.settings);
        homeScreen.pause();
        waitWhileClockMoves(IntakeTest::syncToTheBackgroundEnded);
        return settings;
    }

    /** Whether the sync to the background that leaving the home started has ended. */
    private static boolean syncToTheBackgroundEnded() {
        try {
            List<WorkInfo> works = WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("to_background_sync").get();
            return !works.isEmpty() && works.stream().allMatch(work -> work.getState().isFinished());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits, moving the clock on, while the frames stay paused (see the loading screen). */
    private static void waitWhileClockMoves(java.util.function.BooleanSupplier condition) throws InterruptedException {
        AccessTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    public static void next(FitnessIntakeActivity intake) {
        intake.findViewById(R.id.primary_button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
