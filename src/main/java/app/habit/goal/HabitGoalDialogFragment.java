// The dialog that congratulates the member on the habit goals just reached.
package app.habit.goal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.DialogListener;
import velrato.android.virtuagym.pro.vondelgym.R;

/**
 * Lists each reached goal (one line with the habit's name and the goal's message); its button
 * closes the dialog through the listener.
 */
public final class HabitGoalDialogFragment extends DialogFragment {

    /**
     * Null when built with the no-argument constructor; the button then only dismisses.
     */
    public DialogListener listener;
    public final List<HabitGoal> goals;

    /**
     * Fragments are recreated through this constructor, which gives no listener and an empty goal
     * list, so a recreated dialog shows no lines.
     */
    public HabitGoalDialogFragment() {
        this(null, new ArrayList<HabitGoal>());
    }

    public HabitGoalDialogFragment(DialogListener listener, List<HabitGoal> goals) {
        this.listener = listener;
        this.goals = goals;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_habit_goal, container, false);
        LinearLayout list = view.findViewById(R.id.habit_goals);
        for (HabitGoal goal : goals) {
            // Inflated against the list so its layout parameters fit it, but not attached; addView
            // below attaches it.
            TextView line = (TextView) inflater.inflate(R.layout.view_holder_habit_goal, list, false);
            // Each goal's message takes the habit type's name as its format argument, e.g.
            // STEPS_WEEK formats habit_goal_steps_week with the steps type's name.
            line.setText(getString(goal.messageResId, getString(goal.habitType.getNameResId())));
            list.addView(line);
        }
        view.findViewById(R.id.positive_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                // getDialog is null when the fragment is not shown as a dialog; then, or without a
                // listener, dismiss closes it.
                Dialog dialog = getDialog();
                if (listener != null && dialog != null) {
                    listener.cancelDialog(dialog);
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }
}
