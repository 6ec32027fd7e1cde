/*
 * Click handler that asks the detail presenter to show the personal note field, passing 0 and null
 * for the remaining arguments through the static defaults helper.
 */
package app.activity.detail.listener;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.activity.detail.view.ActivityDetailActivity;

import activity.detail.presenter.ActivityDetailPresenter;
import app.core.common.structure.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.ActivityField;

public final class PersonalNoteClickListener implements View.OnClickListener {

    public final ActivityDetailActivity activity;

    public PersonalNoteClickListener(ActivityDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click goes straight to the presenter, and no state is checked here.
     */
    @Override
    public final void onClick(View it) {
        // The trailing 6 is the mask of parameters left at their default values.
        ActivityDetailPresenter.showActivityWithDefaults(activity.getPresenter(), ActivityField.PERSONAL_NOTE, 0, null, 6);
    }
}
