package app.becomepro;

import android.app.Activity;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import app.resources.ResourceProvider;
import user.profile.UserProfile;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Tells a user that a feature is for Pro members only and, when they choose to become Pro, hands
 * the message type (which feature they wanted) to the caller, which opens the upgrade screen.
 */
public class BecomeProController {

    /**
     * The features that are locked for free users; the translation is the message shown for it
     * (and passed on to the upgrade screen).
     */
    public enum MessageTypeValue {
        ACTIVITY_ANIMATION(R.string.become_pro_message_activity_animation),
        ADD_METRIC(R.string.become_pro_message_add_metric),
        WORKOUT_VIEW(R.string.become_pro_message_workout_view),
        MINDVIBE(R.string.become_pro_message_mindvibe),
        VIDEO_ON_DEMAND(R.string.become_pro_message_video_on_demand);

        @StringRes
        public final int translation;

        MessageTypeValue(@StringRes int translation) {
            this.translation = translation;
        }

        public int getTranslation() {
            return translation;
        }
    }

    /**
     * Told which message type the user chose to become Pro for. Implement one of the methods (the
     * screens name it differently); each hands on to the next by default.
     */
    public interface BecomeProListener {
        default void onMessageTypeSelected(MessageTypeValue messageType) {
            onMessageType(messageType);
        }

        default void onMessageType(MessageTypeValue messageType) {
            onMessage(messageType);
        }

        default void onMessage(MessageTypeValue messageType) {
        }
    }

    /** The screen the message is shown on. */
    public Activity activity;
    public ResourceProvider resourceProvider;
    public UserProfile userDetails;

    /** Set by the screens that build the controller with the activity's calorie calculator. */
    public app.activity.detail.ActivityCalorieCalculator activityCalorieCalculator;

    @Inject
    public BecomeProController() {
    }

    /**
     * Shows the message of the given type: "Become Pro" hands the type to the listener, cancel
     * closes the message.
     */
    public void show(MessageTypeValue messageType, BecomeProListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.become_pro_message_title)
                .setMessage(messageType.translation)
                .setPositiveButton(R.string.become_pro_message_button,
                        (dialog, which) -> listener.onMessageTypeSelected(messageType))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /** Same as {@link #show(MessageTypeValue, BecomeProListener)}. */
    public void showMessage(MessageTypeValue messageType, BecomeProListener listener) {
        show(messageType, listener);
    }
}
