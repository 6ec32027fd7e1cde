// The activity widgets' navigator: the screens they open go through the app's navigator.
package velrato.android.ui.activity.presentation.navigation;

import android.content.Intent;

import activity.navigation.ActivityNotesNavigator;
import app.activity.detail.ActivityInfo;
import app.explore.events.AppNavigator;
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.StrengthActivityEditorActivity;

public final class NavigatorActivityUI {

    /** The request code under which the strength editor answers the edited activity. */
    public static final int REQUEST_STRENGTH_EDITOR = 31;

    public final AppNavigator appNavigator;

    public NavigatorActivityUI(AppNavigator appNavigator) {
        this.appNavigator = appNavigator;
    }

    /** The strength editor at the set, for result: it answers the activity with the edited sets. */
    public void openStrengthEditor(ActivityInfo activityInfo, int setIndex) {
        Intent intent = new Intent(appNavigator.activity, StrengthActivityEditorActivity.class)
                .putExtra("extra_activity_info", activityInfo)
                .putExtra(StrengthActivityEditorActivity.EXTRA_SELECTED_SET_POSITION, setIndex);
        appNavigator.activity.startActivityForResult(intent, REQUEST_STRENGTH_EDITOR);
    }

    /** The activity's notes (request 11), each note field shown even when empty. */
    public void openNotes(ActivityInfo activityInfo) {
        ActivityNotesNavigator notes = new ActivityNotesNavigator();
        notes.activity = appNavigator.activity;
        notes.openNotes(activityInfo, false, false);
    }
}
