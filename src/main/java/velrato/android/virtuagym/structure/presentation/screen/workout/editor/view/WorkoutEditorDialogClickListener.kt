/*
 * Dismisses the clicked dialog, if one is given, then passes the `which` index to the wrapped
 * action.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view

import android.content.DialogInterface

class WorkoutEditorDialogClickListener(
    private val action: (Int) -> Unit,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        action(which)
    }
}
