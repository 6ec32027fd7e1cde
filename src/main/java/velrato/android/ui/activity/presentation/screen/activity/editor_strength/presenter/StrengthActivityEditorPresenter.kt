// The strength set editor screen's presenter: the set editor's presenter (StrengthEditorPresenter)
// with the activity mapper the screen gives it, and the screen's names for its view's calls.
package velrato.android.ui.activity.presentation.screen.activity.editor_strength.presenter

import app.activity.detail.ActivityInfo
import app.activity.mapping.ActivityMapper
import app.ui.editor.listener.StrengthSetEditorView
import app.ui.editor.presenter.StrengthEditorPresenter

class StrengthActivityEditorPresenter : StrengthEditorPresenter() {
    lateinit var mapper: ActivityMapper

    fun StrengthSetEditorView.finishScreen(activityInfo: ActivityInfo) = setStrengthType(activityInfo)
    fun StrengthSetEditorView.getSelectedSetPosition(): Int = selectedPosition
    fun StrengthSetEditorView.selectSet(position: Int) = setSelectedPosition(position)
    fun StrengthSetEditorView.showKeyboardForSetValue() = clearSelection()
}
