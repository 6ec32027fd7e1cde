/*
 * Delegate for the goal selection action mode; it passes its callback to the base delegate and
 * also keeps it in a public field for direct access.
 */
package app.plan.goals.selection;

import app.ui.actionmode.SelectionActionModeDelegate;

public class GoalSelectionActionModeDelegate extends SelectionActionModeDelegate<GoalSelectionActionMode.SelectionActions, GoalSelectionActionMode> {

	public GoalSelectionActionMode callback;

	public GoalSelectionActionModeDelegate(GoalSelectionActionMode callback) {
		super(callback);
		this.callback = callback;
	}
}
