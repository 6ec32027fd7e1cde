// The taps on the club's home screen tiles, as the tiles send them (the same stream the home
// screen listens to: HomeItemsStore.itemsSubject).
package app.club.events;

import app.club.model.ClubItem;
import app.home.club.HomeItemsStore;
import rx.subjects.PublishSubject;

public final class ApiExecutor {

    public static final PublishSubject<ClubItem> itemClicks = HomeItemsStore.itemsSubject;

    private ApiExecutor() {
    }
}
