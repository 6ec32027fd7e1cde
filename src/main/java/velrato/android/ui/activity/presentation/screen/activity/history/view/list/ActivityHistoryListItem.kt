// One row of the history list: a logged session, its date and its values (sets, or duration, distance and speed).
package velrato.android.ui.activity.presentation.screen.activity.history.view.list

import app.activity.mapping.Activity2

class ActivityHistoryListItem(val data: Activity2, val date: String, val values: String)
