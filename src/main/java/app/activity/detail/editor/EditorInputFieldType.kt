// The field of an activity the editor opens on (a set, its rest, the duration, distance, speed or a note),
// under the name the player page uses.
package app.activity.detail.editor

typealias EditorInputFieldType = app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.ActivityField
