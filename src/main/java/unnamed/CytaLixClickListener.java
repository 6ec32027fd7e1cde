/*
 * Forwards a tap on the CytaLixActivity screen to its presenter's view: branch 0 shows the image
 * picker, branch 1 the sending notice, and branch 2 leaves without keeping the draft. The view is
 * read from the presenter on every click. It must be attached by then, or
 * UninitializedPropertyAccessException is thrown.
 */
package unnamed;

import android.view.View;

import app.cytalix.presenter.CytaLixPresenter;

import velrato.android.virtuagym.structure.presentation.screen.cytalix.view.CytaLixActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CytaLixClickListener implements View.OnClickListener {
    public final int branch;
    public final Object owner;

    public CytaLixClickListener(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // One local serves all three branches, since only one branch runs per click.
        CytaLixPresenter.CytaLixView cytaLixView;
        if (branch != 0) {
            if (branch != 1) {
                // Values other than 0, 1 or 2 reach throw null, which throws NullPointerException.
                if (branch != 2) {
                    throw null;
                }
                cytaLixView = ((CytaLixActivity) owner).getPresenter().view;
                if (cytaLixView != null) {
                    cytaLixView.leaveWithoutKeepingDraft();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                    throw null;
                }
            }
            cytaLixView = ((CytaLixActivity) owner).getPresenter().view;
            if (cytaLixView != null) {
                cytaLixView.showSendingNotice();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view");
                throw null;
            }
            return;
        }
        cytaLixView = ((CytaLixActivity) owner).getPresenter().view;
        if (cytaLixView != null) {
            cytaLixView.showImagePicker();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
        }
    }
}
