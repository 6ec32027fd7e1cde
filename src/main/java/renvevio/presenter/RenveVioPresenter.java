/*
 * Shows a cardio activity's stats in a RenveVioDataView and announces updates on
 * ActivityPlayerBus. refreshView copies this presenter's view and activity into the view's own
 * presenter. It then fills in duration, distance, speed and calories, shows distance and speed
 * only when the definition has distance, and shows a tinted note button when either note is
 * non-empty. After that it emits the activity info on the bus. showEditDialog blocks editing of
 * external activities, and calculateCalories calls the calorie calculator with its defaults. The
 * view and activityInfo fields must be set first.
 */
package renvevio.presenter;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;

import velrato.android.ui.activity.presentation.widget.activity.cardio.RenveVioDataView;

import java.util.Locale;

import activity.playlist.PlayerBus;
import app.activity.detail.ActivityCalorieCalculator;
import app.activity.detail.ActivityInfo;
import app.activity.linked.LinkedActivityTypeProvider;
import app.dialog.DialogFactory;
import app.format.Duration;
import app.format.speed.SpeedFormatter;
import app.resources.ResourceProvider;
import app.ui.ids.ResourceString;
import app.ui.ids.ViewIds;
import velrato.android.common.structure.domain.branding.AccentColor;
import app.units.DistanceUnit;
import app.units.SpeedUnit;
import app.util.common.CommonHelpers;

public final class RenveVioPresenter {
    public ActivityCalorieCalculator activityCalorieCalculator;
    public ActivityInfo activityInfo;
    public ActivityPlayerBus bus;
    public DialogFactory dialogFactory;
    public LinkedActivityTypeProvider linkedActivityTypeProvider;
    public DistanceUnit distanceUnit;
    public PlayerBus activityPlayerViewBus;
    public ResourceProvider resourceRetriever;
    public SpeedFormatter speedFormatter;
    public SpeedUnit velocityUnit;
    public RenveVioDataView view;

    public static final ActivityInfo getActivityInfo(RenveVioPresenter renveVioPresenter) {
        return renveVioPresenter.activityInfo;
    }

    // Binds the current activity to the view's presenter and publishes it on the bus.
    public static final void refreshView(RenveVioPresenter renveVioPresenter) {
        RenveVioDataView renveVioDataView = renveVioPresenter.view;
        ActivityInfo activityInfo = renveVioPresenter.activityInfo;
        // The view's presenter can be a different object from the one passed in; the cardio branch
        // overwrites its view and activity so the later calls on presenter read the same data.
        RenveVioPresenter presenter = renveVioDataView.presenter;
        // Non-cardio activities skip every view update, but the bus emission at the end still
        // happens.
        if (activityInfo.activityDefinition.isCardio()) {
            presenter.view = renveVioDataView;
            presenter.activityInfo = activityInfo;
            presenter.showDuration(activityInfo.getActivity().duration);
            boolean hasDistance = activityInfo.activityDefinition.hasDistance;
            if (hasDistance) {
                presenter.view.setDistanceValue(activityInfo.getActivity().distance.value);
                Object[] distanceLabelArgs = new Object[2];
                distanceLabelArgs[0] = presenter.resourceRetriever.getString(ResourceString.distance);
                distanceLabelArgs[1] = presenter.resourceRetriever.getString(presenter.distanceUnit.getNameResId());
                // Locale.ENGLISH fixes how the pattern is formatted; a label of Distance with unit
                // name km gives Distance (km).
                String distanceLabel = CommonHelpers.formatArgsLocale(distanceLabelArgs, 2, Locale.ENGLISH, "%s (%s)", "java.lang.String.format(locale, format, *args)");
                presenter.view.setDistanceLabel(distanceLabel);
                presenter.view.setCardioSpeedValue(activityInfo.getActivity().speed.value);
                Object[] speedLabelArgs = new Object[2];
                speedLabelArgs[0] = presenter.resourceRetriever.getString(ResourceString.speed);
                speedLabelArgs[1] = presenter.resourceRetriever.getString(presenter.velocityUnit.getNameResId());
                String speedLabel = CommonHelpers.formatArgsLocale(speedLabelArgs, 2, Locale.ENGLISH, "%s (%s)", "java.lang.String.format(locale, format, *args)");
                presenter.view.setCardioSpeedLabel(speedLabel);
            }
            // Distance and speed share one visibility flag, so both rows hide together when there
            // is no distance, and their old values are left in place.
            presenter.view.setDistanceHolderVisible(hasDistance);
            presenter.view.setSpeedHolderVisible(hasDistance);
            presenter.view.setKcalValue(activityInfo.getActivity().calories);
            // Either note alone is enough; TextUtils.isEmpty treats null and empty strings the
            // same way.
            boolean hasNote = !TextUtils.isEmpty(presenter.activityInfo.getActivity().coachNote)
                    || !TextUtils.isEmpty(presenter.activityInfo.getActivity().personalNote);
            if (hasNote) {
                RenveVioDataView cardioDataView = presenter.view;
                ImageButton noteButton = (ImageButton) cardioDataView.findCachedViewById(ViewIds.activity_note);
                noteButton.setVisibility(View.VISIBLE);
                ImageButton tintedNoteButton = (ImageButton) cardioDataView.findCachedViewById(ViewIds.activity_note);
                AccentColor accentColor = cardioDataView.accentColor;
                // SRC_IN keeps the icon's shape and replaces its colour with the accent colour.
                tintedNoteButton.setColorFilter(accentColor.getColor(), PorterDuff.Mode.SRC_IN);
            } else {
                RenveVioDataView cardioDataView = presenter.view;
                ImageButton noteButton = (ImageButton) cardioDataView.findCachedViewById(ViewIds.activity_note);
                noteButton.setVisibility(View.GONE);
            }
        }
        // Emits the passed-in presenter's activity, which on the cardio path is the same object
        // just copied into the view's presenter.
        ActivityPlayerBus.activityInfoSubject.onNext(renveVioPresenter.activityInfo);
    }

    public static final int calculateCalories(RenveVioPresenter renveVioPresenter) {
        ActivityCalorieCalculator activityCalorieCalculator = renveVioPresenter.activityCalorieCalculator;
        ActivityInfo activityInfo = renveVioPresenter.activityInfo;
        // Passing null with mask 2 leaves the calculator's second parameter at its default.
        return ActivityCalorieCalculator.calculate$default(activityCalorieCalculator, activityInfo, null, 2);
    }

    public final DistanceUnit getDistanceUnit() {
        return this.distanceUnit;
    }

    public final void showDuration(Duration duration) {
        RenveVioDataView renveVioDataView = this.view;
        // formatElapsedTime gives MM:SS under an hour and H:MM:SS from an hour up, so 59 seconds
        // shows 00:59 and 3725 seconds shows 1:02:05.
        String formatElapsedTime = DateUtils.formatElapsedTime(duration.getInSeconds());
        renveVioDataView.setMainStatValueText(formatElapsedTime);
    }

    public final void showEditDialog(Dialog dialog) {
        ActivityInfo activityInfo = this.activityInfo;
        // External activities get a warning dialog instead; the given dialog is not shown and no
        // bus signal is sent.
        if (activityInfo.getActivity().isExternal) {
            DialogFactory dialogFactory = this.dialogFactory;
            Dialog warningDialog = dialogFactory.createTitledMessageFromResource(ResourceString.warning, ResourceString.activity_player_edit_external_activity_warning);
            warningDialog.show();
        } else {
            dialog.show();
            // The signal carries null because the subject's type is Void.
            ActivityPlayerBus.voidSubject.onNext(null);
        }
    }
}
