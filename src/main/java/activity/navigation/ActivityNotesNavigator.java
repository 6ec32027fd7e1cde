/*
 * Launches the notes screen for an activity from the held Activity, with an optional override of
 * the screen transition. openNotes puts the activity info and three flags into an Intent. It then
 * calls startActivityForResult$default, which starts that Intent for a result and then calls
 * applyTransition. The activity field must be set before any call.
 */
package activity.navigation;

import android.app.Activity;
import android.content.Intent;

import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;

import app.activity.detail.ActivityInfo;
import app.navigation.links.TransitionAnimation;

public final class ActivityNotesNavigator {
    public Activity activity;

    /**
     * The transitionAnimation and mask arguments are not read here, and applyTransition always
     * receives null, so no transition override happens on this path.
     */
    public static void startActivityForResult$default(ActivityNotesNavigator activityNotesNavigator, Intent intent, int requestCode, TransitionAnimation transitionAnimation, int mask) {
        Activity activity = activityNotesNavigator.activity;
        activity.startActivityForResult(intent, requestCode);
        activityNotesNavigator.applyTransition(null);
    }

    /**
     * Only a non-null animation changes anything; otherwise the platform's default transition
     * stays in place.
     */
    public final void applyTransition(TransitionAnimation transitionAnimation) {
        if (transitionAnimation != null) {
            Activity activity = this.activity;
            activity.overridePendingTransition(transitionAnimation.getEnterAnim(), transitionAnimation.getExitAnim());
        }
    }

    public final void openNotes(ActivityInfo activityInfo, boolean workoutNoteHideWhenEmpty, boolean personalNoteHideWhenEmpty) {
        Activity activity = this.activity;
        Intent intent = new Intent(activity, ActivityNotesActivity.class);
        intent.putExtra("extra_activity_info", activityInfo);
        intent.putExtra("extra_workout_note_hide_when_empty", workoutNoteHideWhenEmpty);
        intent.putExtra("extra_personal_note_hide_when_empty", personalNoteHideWhenEmpty);
        intent.putExtra("extra_auto_save_enabled", false);
        // Request code 11 is what the held Activity will see with the notes screen's result when
        // it returns.
        ActivityNotesNavigator.startActivityForResult$default(this, intent, 11, null, 4);
    }
}
