// A tap on the profile header's like (0) or unlike (1) button, handed to its presenter.
package unnamed;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderView;

public final class LikeButtonClickListener implements View.OnClickListener {
    public final int branch;
    public final UserProfileHeaderView view;

    public LikeButtonClickListener(int branch, UserProfileHeaderView view) {
        this.branch = branch;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        if (branch == 0) {
            view.getPresenter().onLikeClicked();
        } else {
            view.getPresenter().onUnlikeClicked();
        }
    }
}
