/*
 * Click listener that opens the notes screen for the activity held by the cardio data view's
 * presenter, with both hide-when-empty flags passed as false.
 */
package renvevio.presenter;

import android.view.View;

import activity.navigation.ActivityNotesNavigator;
import app.activity.detail.ActivityInfo;
import velrato.android.ui.activity.presentation.widget.activity.cardio.RenveVioDataView;

public final class NotesClickListener implements View.OnClickListener {
    public final RenveVioDataView view;

    @Override
    public final void onClick(View clickedView) {
        // Presenter state is read at click time, so it reflects the last refreshView and not the
        // state when the listener was built.
        RenveVioPresenter presenter = this.view.getPresenter();
        RenveVioDataView renveVioDataView = presenter.view;
        ActivityInfo activityInfo = presenter.activityInfo;
        ActivityNotesNavigator activityNotesNavigator = renveVioDataView.navigator;
        activityNotesNavigator.openNotes(activityInfo, false, false);
    }

    public NotesClickListener(RenveVioDataView renveVioDataView) {
        this.view = renveVioDataView;
    }
}
