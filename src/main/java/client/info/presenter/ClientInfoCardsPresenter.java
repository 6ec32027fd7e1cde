// The client info page's navigation cards (general info, address, bank details) of the coach's selected client; a tapped card opens its edit screen.
package client.info.presenter;

import java.util.List;

import app.account.model.NavigationCardItem;
import app.elritec.data.SessionStore;
import app.explore.events.AppNavigator;
import app.resources.ResourceProvider;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class ClientInfoCardsPresenter {

    public AppNavigator navigator;
    public ResourceProvider resourceRetriever;
    public SessionStore sessionStore;
    public ClientInfoCardsView view;
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public interface ClientInfoCardsView {
        void showNavigationItems(List<NavigationCardItem> items);
    }

    /** Loads the selected client as stored now and builds its cards. */
    public void loadCards() {
        subscriptions.add(sessionStore.getElriTec()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionAdapter(new BuildNavigationItems(this)), error -> { }));
    }
}
