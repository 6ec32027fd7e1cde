// A tap on the picture of the profile header, handed to its presenter.
package velrato.android.virtuagym.structure.presentation.screen.profile.view.header.view;

import android.view.View;

public final class ProfileImageClickListener implements View.OnClickListener {
    public final UserProfileHeaderView view;

    public ProfileImageClickListener(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        view.getPresenter().onImageClicked();
    }
}
