// The coach's profile card's avatar tap.
package velrato.android.virtuagym.structure.presentation.widget.card.coach.accountheaderuserprofile.listener;

import android.view.View;

import velrato.android.virtuagym.structure.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard;

/**
 * Passes an avatar tap to the card's presenter, which builds an AppNavigator and opens the user's
 * own profile.
 */
public final class ProfileImageClickListener implements View.OnClickListener {

    public final CoachUserProfileCard card;

    public ProfileImageClickListener(CoachUserProfileCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        // The presenter is read at tap time, not when the listener is created.
        card.getPresenter().onProfileImageClicked();
    }
}
