/*
 * Before each test a backend is started and a coach registration opened; after it the registration
 * activity is walked down through pause, stop and destroy before the server stops. The first test
 * collects every registration bus event in a list and drives the basic-info fragment with
 * GenderToggleClickListener instances clicked with a null view: built with 1 it picks female,
 * built with 2 it submits the step, which must set field errors and post nothing while fields are
 * too short, then post exactly one event once all are long enough. The second test taps the female
 * icon and compares the two icons' alpha.
 */
package app.register.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.coach.CoachTestSetup;
import app.main.gym.structure.presentation.screen.coach.events.registration.state.bus.RegisterNewCoachBus;
import app.model.Gender;
import app.register.coach.view.BasicInfoFragment;
import app.register.coach.view.RegisterCoachActivity;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import rx.Subscription;
import unnamed.GenderToggleClickListener;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * The coach registration's basic info step (the coach app's sign-up opens the registration): the
 * gender toggle keeps the chosen gender, and "next" shows each field under its minimum length and
 * goes on (the registration bus) only once all of them are long enough.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachBasicInfoTest {

    private ClubBackendServer server;
    private ActivityController<RegisterCoachActivity> registration;

    @Before
    public void signUp() throws Exception {
        server = AppStartTest.startBackend();
        registration = CoachTestSetup.openRegistration("newcoach@example.org", "secret-7");
    }

    @After
    public void stopServer() {
        registration.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void nextGoesOnOnlyWithEveryFieldFilledIn() {
        RegisterCoachActivity host = registration.get();
        BasicInfoFragment step = host.getBasicInfo();
        List<Object> posted = new ArrayList<>();
        // Every event posted on the shared bus while subscribed is added to posted; the
        // subscription is released at the end so later posts stop reaching this list.
        Subscription subscription = RegisterNewCoachBus.events.observe().subscribe(posted::add);

        // Clicked with a null view, the listener still sets the fragment's gender, which the next
        // line reads back.
        new GenderToggleClickListener(1, step).onClick(null);
        assertEquals(Gender.FEMALE, step.getGender());
        EditText firstName = host.findViewById(R.id.first_name);
        EditText phone = host.findViewById(R.id.phone);
        // One character and a three-digit number are both below the minimum lengths, so the submit
        // below must set both errors.
        firstName.setText("A");
        phone.setText("123");
        // Built with 2, the listener acts as the step's next action; with short fields it only
        // sets the error texts.
        new GenderToggleClickListener(2, step).onClick(null);
        assertEquals("At least 2 characters, please", String.valueOf(firstName.getError()));
        assertEquals("Enter a phone number your clients can reach you on", String.valueOf(phone.getError()));
        // An empty list means the step did not go on.
        assertTrue(posted.isEmpty());

        // All four fields now meet their minimums, so the same submit clears the first-name error
        // and posts one event.
        firstName.setText("Alex");
        ((EditText) host.findViewById(R.id.last_name)).setText("Stone");
        ((EditText) host.findViewById(R.id.business_name)).setText("Stone Fitness");
        phone.setText("0612345678");
        new GenderToggleClickListener(2, step).onClick(null);
        assertNull(firstName.getError());
        assertEquals(1, posted.size());
        subscription.unsubscribe();
    }

    @Test
    public void theTappedGenderIconIsTheOneShownActive() {
        RegisterCoachActivity host = registration.get();
        View male = host.findViewById(R.id.male_icon_active);
        View female = host.findViewById(R.id.female_icon_active);
        female.performClick();
        // Advancing the main looper by 500 ms lets work queued by the tap, such as the icons'
        // alpha changes, run before the alphas are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Gender.FEMALE, host.getBasicInfo().getGender());
        // The message carries both alphas, so a failure shows the values that were compared.
        assertTrue("female " + female.getAlpha() + ", male " + male.getAlpha(), female.getAlpha() > male.getAlpha());
    }
}
