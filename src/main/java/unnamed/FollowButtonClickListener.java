// A tap on the profile header's follow (0) or unfollow (1) button, handed to its presenter.
package unnamed;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view.UserProfileHeaderView;

public final class FollowButtonClickListener implements View.OnClickListener {
    public final int branch;
    public final UserProfileHeaderView view;

    public FollowButtonClickListener(int branch, UserProfileHeaderView view) {
        this.branch = branch;
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        if (branch == 0) {
            view.getPresenter().onFollowClicked();
        } else {
            view.getPresenter().onUnfollowClicked();
        }
    }
}
