package app.onboarding.intake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.android.material.slider.Slider;

import java.time.Duration;
import java.util.Calendar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.access.AccessTest;
import app.settings.App;
import app.start.AppStartTest;
import app.units.LengthUnit;
import backend.ClubBackendServer;
import app.model.Gender;
import user.profile.UserProfile;
import k.a.d.d.b.l.goal.DefaultGoal;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.loading.view.LoadingIntakeActivity;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.pro.view.ProIntakeActivity;

/** A sign-up opens the intake, which stores each step's answer; its loading screen and the pro intake then end on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class IntakeTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachStepStoresWhatTheMemberEntersAndTheLastOpensTheLoadingScreen() throws Exception {
        server = AppStartTest.startBackend();
        FitnessIntakeActivity intake = AccessTest.signUpToIntake("nina@example.org", "secret-21");
        idle();

        ((EditText) intake.findViewById(R.id.name)).setText("Nina");
        next(intake);
        intake.findViewById(R.id.option_gender_female).performClick();
        next(intake);
        ((DatePicker) intake.findViewById(R.id.date_picker_spinner)).updateDate(1990, Calendar.MAY, 12);
        next(intake);
        EditText cm = intake.findViewById(R.id.cm_input);
        cm.setText("320");
        assertEquals("the centimetres are capped at 250", "250", cm.getText().toString());
        cm.setText("181");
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

        UserProfile profile = new UserProfile();
        assertEquals("Nina", profile.getFirstName());
        assertEquals(Gender.FEMALE, profile.getGender());
        assertEquals(1990, profile.getBirthDate().toCalendar(profile.getBirthDate()).get(Calendar.YEAR));
        assertEquals(181, (int) profile.getHeightWithUnit().getValue());
        assertEquals(LengthUnit.CM, profile.getHeightWithUnit().getUnit());
        assertEquals(72.5f, profile.getWeight().getValue(), 0.01f);
        assertEquals(2, App.settings.getInt("intake_selected_level", 0));
        assertEquals(DefaultGoal.LOSE_WEIGHT.id, App.settings.preferences.getLong("intake_selected_goal", -1L));
        Intent loading = shadowOf(intake).getNextStartedActivity();
        assertEquals(LoadingIntakeActivity.class.getName(), loading.getComponent().getClassName());
        assertTrue(intake.isFinishing());

        // The loading screen's subtitles run once; a member without club or pro then gets the pro
        // intake (the store answers nothing here, so no price and no purchase), whose close goes home.
        // Its loaders turn without end: frames then come only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        LoadingIntakeActivity loadingScreen = Robolectric.buildActivity(LoadingIntakeActivity.class, loading).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Intent pro = shadowOf(loadingScreen).getNextStartedActivity();
        assertEquals(ProIntakeActivity.class.getName(), pro.getComponent().getClassName());
        ProIntakeActivity proIntake = Robolectric.buildActivity(ProIntakeActivity.class, pro).setup().get();
        proIntake.findViewById(R.id.clear_button).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(proIntake).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new UserProfile().isPro());
    }

    private static void next(FitnessIntakeActivity intake) {
        intake.findViewById(R.id.primary_button).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
