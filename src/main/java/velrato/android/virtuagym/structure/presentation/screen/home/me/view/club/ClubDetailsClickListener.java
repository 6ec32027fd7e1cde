// A tap on the club card opens the details of the user's club.
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.club;

import android.view.View;

import app.club.detail.ClubDetailItem;

/**
 * The click listener holds only the card view and reads everything else from that view's
 * presenter.
 */
public final class ClubDetailsClickListener implements View.OnClickListener {

    public final AccountClubView view;

    public ClubDetailsClickListener(AccountClubView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        // The presenter is fetched on each tap, so the navigator and profile used are the ones it
        // holds at that moment.
        AccountClubViewPresenter presenter = view.getPresenter();
        // The detail item pairs the profile's club id with the club name saved in the app settings
        // under primary_club.name.
        presenter.navigator.openClubDetail(new ClubDetailItem(presenter.userDetails.getClubId(),
                app.settings.App.settings.getString("primary_club.name", "")));
    }
}
