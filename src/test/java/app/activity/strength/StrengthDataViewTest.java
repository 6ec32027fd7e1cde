/*
 * Builds the strength data view inside a set-up FragmentActivity host and checks that one click on
 * its skip button posts exactly one event on the shared player bus's exerciseGroupClicked stream.
 */
package app.activity.strength;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import activity.playlist.PlayerBus;
import rx.Subscription;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.virtuagym.pro.vondelgym.R;

/** The strength data widget (no first-commit layout shows it): its skip button posts an exercise group click on the player bus. */
@RunWith(RobolectricTestRunner.class)
public class StrengthDataViewTest {

    @Test
    public void skipPostsAnExerciseGroupClick() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built in code with an empty attribute set from Robolectric, as a layout inflater would
        // pass one.
        ActivityStrengthDataView view = new ActivityStrengthDataView(host, Robolectric.buildAttributeSet().build());
        AtomicInteger clicks = new AtomicInteger();
        Subscription subscription = PlayerBus.shared.exerciseGroupClicked.subscribe(ignored -> clicks.incrementAndGet());
        try {
            view.findViewById(R.id.button_skip).performClick();
            assertEquals(1, clicks.get());
        } finally {
            // Unsubscribing in finally stops the shared bus from calling this counter after the
            // test, even when the assertion fails.
            subscription.unsubscribe();
        }
    }
}
