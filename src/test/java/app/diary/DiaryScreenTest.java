package app.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.actinst.schema.ActivityDataMapper;
import app.actinst.schema.ActivityRepository;
import app.activity.definition.model.ActivityDefinitionMapper;
import app.activity.strength.ComponentFactories;
import app.diary.futureplan.presentation.TrainingDetailsPresenter;
import app.settings.App;
import app.settings.Prefs;
import app.start.AppStartTest;
import app.units.Timestamp;
import backend.ClubBackendServer;
import velrato.android.activity_core.domain.api.activity.jsonmodel.ActivityJsonModel;
import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.virtuagym.pro.vondelgym.R;
import velrato.android.virtuagym.structure.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.virtuagym.structure.presentation.screen.diary.overview.view.DiaryActivity;
import velrato.android.virtuagym.structure.presentation.screen.home.overview.view.HomeActivity;
import velrato.android.virtuagym.structure.presentation.screen.training.onboarding.view.TrainingDetailsOnboardingActivity;

/**
 * A day chosen from the home screen opens the diary on that day, which shows the activity the
 * member logged on it, read from the app's database; tapping it opens the training details.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryScreenTest {

    private ClubBackendServer server;
    private HomeActivity home;

    @Before
    public void signUp() throws Exception {
        server = AppStartTest.startBackend();
        Activity access = AppStartTest.start();
        ((EditText) access.findViewById(R.id.email_edit_text)).setText("fay@example.org");
        ((EditText) access.findViewById(R.id.password_edit_text)).setText("secret-4");
        access.findViewById(R.id.sign_up_button).performClick();
        waitFor(() -> shadowOf(access).peekNextStartedActivity() != null);
        Intent homeIntent = shadowOf(access).getNextStartedActivity();
        home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        AppStartTest.waitForSyncs();
    }

    @After
    public void stopServer() {
        Prefs.debugBuild = false;
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String shownText(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return String.join("\n", AppStartTest.visibleTexts(root));
    }

    @Test
    public void chosenDayOpensTheDiaryWithTheDaysActivity() throws Exception {
        ActivityDefinitionJsonModel definition = new ActivityDefinitionJsonModel();
        definition.id = 201;
        definition.name = "Rowing intervals";
        definition.type = 1;
        new app.mivolin.schema.ActivityDataMapper()
                .map(new ActivityDefinitionMapper().fromJsonModels(Arrays.asList(definition))).toBlocking().value();
        ActivityJsonModel logged = new ActivityJsonModel();
        logged.actId = 201;
        logged.actInstId = 7001;
        logged.userId = App.settings.getUserId();
        logged.kcal = 90;
        logged.reps = Arrays.asList(10, 10);
        logged.weights = Arrays.asList(0f, 0f);
        logged.timestamp = System.currentTimeMillis() / 1000;
        logged.timestampEdit = logged.timestamp;
        new ActivityDataMapper().insert(new ActivityRepository().activityMapper().fromJsonModel(logged)).toBlocking().value();

        ComponentFactories.createActivityComponent(home).appNavigator().onResult(Timestamp.today());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(DiaryActivity.class.getName(), next.getComponent().getClassName());
        DiaryActivity diary = Robolectric.buildActivity(DiaryActivity.class, next).setup().get();

        waitFor(() -> shownText(diary).contains("Rowing intervals"));

        // tapping the day's activities opens them in the training details
        RecyclerView list = diary.findViewById(R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.diary_row_title);
            if (title.getText().toString().equals("Rowing intervals")) {
                list.getChildAt(i).performClick();
            }
        }
        // a member who never chose a display density sees the training onboarding first, which
        // then forwards to the training details
        Intent onboarding = shadowOf(diary).getNextStartedActivity();
        assertEquals(TrainingDetailsOnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        Intent details = onboarding.getParcelableExtra("extra_forward_intent");
        assertEquals(TrainingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(TrainingDetailsPresenter.DisplayState.SINGLE, details.getSerializableExtra("extra_display_state"));
    }
}
