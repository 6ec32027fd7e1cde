/*
 * Offers every ActivityLevel value as a list dialog, labelled with each level's string resource,
 * and reports the tapped level to the listener. Labels are built in the constructor in the same
 * order as activityLevels, so a list position maps straight back to a level. refresh highlights
 * the row whose id matches selectedActivityLevel.
 */
package app.device.settings.activitylevel;

import android.content.Context;

import velrato.android.virtuagym.pro.vondelgym.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.activitylevel.ActivityLevel;
import app.dialog.base.ListPickerDialog;

public class ActivityLevelPicker extends ListPickerDialog implements ListPickerDialog.OnItemSelectedListener {

    public ActivityLevelListener listener;
    public final Context context;

    /**
     * Will be null if no activity level is selected yet.
     */
    public ActivityLevel selectedActivityLevel;

    /**
     * Enum declaration order; the label list and every position lookup index into this list, so
     * both must stay aligned with it.
     */
    public List<ActivityLevel> activityLevels = Arrays.asList(ActivityLevel.values());

    public interface ActivityLevelListener {
        void onActivityLevelSelected(ActivityLevel activityLevel);
    }

    public ActivityLevelPicker(Context context, ActivityLevelListener activityLevelListener) {
        super(context);
        this.context = context;
        listener = activityLevelListener;

        // Labels are resolved once here, so a later change to activityLevels would not update the
        // shown items.
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < activityLevels.size(); i++) {
            labels.add(this.context.getString(activityLevels.get(i).getActivityLevelResId()));
        }
        this.items = labels;
        setTitle(R.string.device_setting_activity_level);
        // The dialog reports taps to this object, which turns the row position into a level before
        // calling the external listener.
        this.onItemSelectedListener = this;
    }

    @Override
    public void onItemSelected(int position) {
        // The position indexes activityLevels because labels were added in the same order; e.g.
        // position 2 yields the third enum value.
        listener.onActivityLevelSelected(activityLevels.get(position));
    }

    @Override
    public void refresh() {
        super.refresh();

        // Select the current activity level in the list
        if (selectedActivityLevel != null) {
            for (int i = 0; i < activityLevels.size(); i++) {
                // Levels are matched by id, so an equal level from another instance still selects
                // its row.
                if (activityLevels.get(i).getId() == selectedActivityLevel.getId()) {
                    setSelection(i);
                }
            }
        }
    }

}
