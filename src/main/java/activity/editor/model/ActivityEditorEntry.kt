// A place in the activity editor that a screen can open it at (a field of ActivityEditorPresenter.ActivityField).
package activity.editor.model

import java.io.Serializable

interface ActivityEditorEntry : Serializable
