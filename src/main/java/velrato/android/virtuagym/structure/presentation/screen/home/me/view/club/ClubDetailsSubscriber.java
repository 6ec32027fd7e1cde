// Shows the loaded current club on the club card; with no club stored, the card hides.
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.club;

import android.text.TextUtils;

import app.club.mapping.Club;
import app.util.CommonUtils;
import rx.Subscriber;

public final class ClubDetailsSubscriber extends Subscriber<Club> {

    public final AccountClubViewPresenter presenter;

    public ClubDetailsSubscriber(AccountClubViewPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null club hides the card and sets nothing else. Otherwise the name and the primary colour
     * behind the icon are set each time. setIcon is called only when the club has a non-empty
     * image URL.
     */
    @Override
    public void onNext(Club club) {
        AccountClubViewPresenter.AccountClubViewContract view = presenter.view;
        if (club == null) {
            view.hide();
            return;
        }
        view.setName(club.name);
        view.setIconBackgroundColor(presenter.primaryColor.getColor());
        if (!TextUtils.isEmpty(club.imageUrl)) {
            view.setIcon(club.imageUrl);
        }
        // Null opening hours are passed on as an empty string, so the view never receives null
        // here.
        view.showOpeningHours(club.openingHours == null ? "" : club.openingHours);
    }

    @Override
    public void onCompleted() {
    }

    /**
     * A failed load is logged and hides the card, just as a null club does.
     */
    @Override
    public void onError(Throwable error) {
        CommonUtils.logThrowable(error);
        presenter.view.hide();
    }
}
