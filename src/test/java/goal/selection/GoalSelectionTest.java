/*
 * A Robolectric test of the intake's goal step. It signs up into FitnessIntakeActivity with the
 * app's own WorkManager and moves the pager to the goal fragment. It then taps goal rows and
 * checks the toggle states, the presenter's goal items, and the goal returned by the goal retrieve
 * interactor. Next it steps through the rest of the intake and its loading screen, builds the pro
 * intake from the recorded intent, and checks that the pro intake's picture is the rehab one. The
 * @After hook clears the WorkManager delegate and stops the server.
 */
package goal.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.access.AccessTest;
import app.onboarding.intake.FitnessIntakeActivity;
import app.onboarding.intake.IntakeTest;
import app.activity.strength.ComponentFactories;
import app.start.AppStartTest;
import backend.ClubBackendServer;
import velrato.android.common.structure.domain.model.goal.GoalType;
import velrato.android.common.structure.presentation.widget.toggle.BrandAwareToggleOption;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.onboarding.pro.view.ProIntakeActivity;

/**
 * The intake's goal step: a tapped goal is the only one marked, it is kept as the intake's selected
 * goal, and the pro intake that the intake's end opens draws that goal's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class GoalSelectionTest {

    private ClubBackendServer server;

    @After
    public void stopServer() {
        // The WorkManager delegate is static, so it is cleared so that the one set up by
        // useOwnWorkManager does not carry into other tests.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
        server.stop();
    }

    /**
     * Returns the toggle in the row at the given position, after a fresh layout so a row changed
     * by the last click shows its new state.
     */
    private static BrandAwareToggleOption option(RecyclerView list, int position) {
        // Lays the rows out now (a redraw waits for the next frame otherwise).
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // findViewHolderForAdapterPosition only finds laid-out rows, so the 2000-pixel height must
        // reach the wanted position.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.option);
    }

    @Test
    public void aTappedGoalIsTheOnlySelectedOneAndIsKept() throws Exception {
        server = AppStartTest.startBackend();
        // The intake that the sign-up opens, on its goal step.
        AppStartTest.useOwnWorkManager();
        FitnessIntakeActivity host = AccessTest.signUpToIntake("goal@example.org", "secret-8");
        // Lets the syncs started by sign-up finish before the pager moves.
        AppStartTest.waitForSyncs();
        androidx.viewpager2.widget.ViewPager2 pager = host.findViewById(R.id.view_pager);
        // The step index is looked up by class, so the test does not depend on where the goal step
        // sits in the intake.
        pager.setCurrentItem(host.getStepClasses().indexOf(GoalSelectionFragment.class), false);
        // Advancing the main looper's clock lets the page switch settle before the current step is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        GoalSelectionFragment fragment = (GoalSelectionFragment) host.getCurrentStep();
        RecyclerView list = fragment.requireView().findViewById(R.id.list);
        // The goal list fills asynchronously; six goals are expected, so the last is at position
        // 5.
        AccessTest.waitFor(() -> list.getAdapter().getItemCount() == 6);

        option(list, 0).performClick();
        option(list, 1).performClick();
        AccessTest.waitFor(() -> option(list, 1).isChecked());
        // Tapping a second goal unmarks the first, so only one toggle stays checked.
        assertFalse(option(list, 0).isChecked());
        assertFalse(fragment.presenter.goalItems.get(0).selected);
        assertTrue(fragment.presenter.goalItems.get(1).selected);
        // The choice is kept: an interactor from a newly created activity component returns the
        // same goal id.
        assertEquals(fragment.presenter.goalItems.get(1).goal.id,
                ComponentFactories.createActivityComponent(host).goalRetrieveInteractor().getSelectedGoal().id);

        option(list, 5).performClick();
        // The goal at position 5 is the rehab goal, checked by its GoalType id.
        assertEquals(GoalType.REHAB.getId(), ComponentFactories.createActivityComponent(host).goalRetrieveInteractor().getSelectedGoal().id);
        // the intake's last steps, then its loading screen, open the pro intake
        for (int step = host.getStepClasses().indexOf(GoalSelectionFragment.class); step < host.getStepClasses().size(); step++) {
            IntakeTest.next(host);
        }
        // load runs the loading screen, whose recorded start intent must open the pro intake.
        Intent next = shadowOf(IntakeTest.load(host)).getNextStartedActivity();
        assertEquals(ProIntakeActivity.class.getName(), next.getComponent().getClassName());
        ProIntakeActivity pro = Robolectric.buildActivity(ProIntakeActivity.class, next).setup().get();
        ImageView picture = pro.findViewById(R.id.pro_image);
        // getCreatedFromResId gives the drawable resource the picture was made from, here the
        // rehab picture that matches the chosen goal.
        assertEquals(R.drawable.become_pro_rehab, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}
