/*
 * Reports a click on a set row's close control to the row's listener through onCloseClicked with
 * the row's set index; with no listener set, the click is dropped.
 */
package app.activity.strength.editor;

import android.view.View;

public final class SetCloseClickListener implements View.OnClickListener {
    public final ActivityEditorStrengthSetView owner;

    public SetCloseClickListener(ActivityEditorStrengthSetView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ActivityEditorStrengthSetView.Listener setListener = this.owner.listener;
        if (setListener != null) {
            setListener.onCloseClicked(this.owner.setIndex);
        }
    }
}
